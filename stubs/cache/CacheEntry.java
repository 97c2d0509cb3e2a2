// Stand-in for Glide's disk cache entry: readable, its current editor and the files an edit writes.
package cache;

import java.io.File;

public final class CacheEntry {
    public boolean readable;
    public Object currentEditor;
    public File[] dirtyFiles;
}
