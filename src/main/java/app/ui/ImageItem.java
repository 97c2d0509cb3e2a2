/*
 * Holds one image's file path; GridItemClickListener reads it by list position.
 */
package app.ui;

public final class ImageItem {
    public String path;
}
