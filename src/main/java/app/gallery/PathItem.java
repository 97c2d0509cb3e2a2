/*
 * Holds one file path for a row of a type-1 MediaAdapter.
 */
package app.gallery;

public final class PathItem {
    public String path;
}
