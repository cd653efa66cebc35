/*
 * Bitmap cache contract: look up and store by CacheKey, clear everything, and trim by memory
 * level.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCache {
    void trimMemory(int level);

    CachedBitmap get(CacheKey key);

    void clear();

    void put(CacheKey key, Bitmap bitmap, Map extras);
}
