/*
 * Tracks one disk-cache entry under a key: two clean files and two temporary dirty files resolved
 * through the cache's file system, a length per slot, and readable and zombie flags. edit()
 * returns a Snapshot only for a readable entry with no current editor that is not a zombie and
 * whose clean files all still exist, raising the sequence number by one each time.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;

public final class CacheEntry2 {
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public Editor currentEditor;
    public final DiskCache cache;
    public final String key;
    public final long[] lengths = new long[2];
    public boolean readable = false;
    public boolean zombie = false;
    public int sequenceNumber = 0;

    public CacheEntry2(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        // For key "k" this builds clean names k.0 and k.1 and dirty names k.0.tmp and k.1.tmp;
        // resetting the length back to "k." strips the slot suffix before the next pass.
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.fileSystem.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.fileSystem.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final Snapshot edit() {
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // A missing clean file invalidates the whole entry.
            if (!this.cache.validator.exists((FilePath) arrayList.get(i))) {
                try {
                    this.cache.completeEdit(this);
                } catch (IOException ignored) {
                }
                return null;
            }
        }
        this.sequenceNumber++;
        return new Snapshot(this.cache, this);
    }
}
