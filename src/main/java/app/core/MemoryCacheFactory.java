/*
 * Produces a square image size whose two sides equal the larger screen dimension, so a 1920x1080
 * display gives 1920 by 1920 in either orientation.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryCacheFactory implements ImageSizeSource {

    public final Context context;

    public MemoryCacheFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object create(BitmapContinuation continuation) {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        int max = Math.max(metrics.widthPixels, metrics.heightPixels);
        PixelSize size = new PixelSize(max);
        return new ImageSize(size, size);
    }

    /**
     * Two instances are equal when their contexts are equal, which matches hashCode, since it uses
     * the context alone.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MemoryCacheFactory) {
            return Intrinsics.areEqual(this.context, ((MemoryCacheFactory) obj).context);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.context.hashCode();
    }
}
