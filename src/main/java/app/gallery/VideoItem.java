/*
 * Gallery video entry whose identity is its numeric id. equals and hashCode ignore title and path,
 * so two entries with the same id are equal.
 */
package app.gallery;

public final class VideoItem {
    public String title;
    public int id;
    public String path;

    public final boolean equals(Object obj) {
        if (!(obj instanceof VideoItem)) {
            return false;
        }
        if (this.id == ((VideoItem) obj).id) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.id;
    }
}
