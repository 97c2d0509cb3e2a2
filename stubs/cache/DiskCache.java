// Stand-in for Glide's disk cache: ends the edit of an entry.
package cache;

import app.db.SpatializerTrackSelection;

import java.io.File;
import java.io.IOException;

public final class DiskCache {
    public int valueCount;
    public File directory;

    // The editor must be the entry's current one; a failed edit drops the files it wrote.
    public static void completeEdit(DiskCache cache, SpatializerTrackSelection editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) editor.owner;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            entry.currentEditor = null;
            // Success moves no files and writes no journal, unlike Glide's cache.
            if (success) {
                entry.readable = true;
                return;
            }
            for (File file : entry.dirtyFiles) {
                if (file.exists() && !file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
            }
        }
    }
}
