/*
 * Immutable holder that pairs a Bitmap with an untyped map of extras and an int size, all fixed
 * once in the constructor.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapResult {
    public final Bitmap bitmap;
    public final Map extras;
    public final int size;

    public BitmapResult(Bitmap bitmap, Map map, int size) {
        this.bitmap = bitmap;
        this.extras = map;
        this.size = size;
    }
}
