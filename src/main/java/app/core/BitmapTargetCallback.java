/*
 * Callback contract for image loading: fetching, handling decoded bitmaps, load failures and
 * clearing.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapTargetCallback {
    void clear();

    LoadResult fetch(LoadRequest loadRequest);

    void onDecoded(LoadRequest loadRequest, Bitmap bitmap, Map map, int i);

    void onLoadFailed(int i);
}
