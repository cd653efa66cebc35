package app.core;

import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.util.CoilUtils;

import kotlin.text.StringsKt;

public final class ImageUtils {

    /** Loads url into the view with the app's image loader; a null or blank url clears the view. */
    public static void setImageUrl(ImageView view, String url) {
        if (url == null || StringsKt.isBlank(url)) {
            CoilUtils.dispose(view);
            view.setImageDrawable(null);
            return;
        }
        ImageRequest request = new ImageRequest.Builder(view.getContext())
                .data(url)
                .target(view)
                .crossfade(true)
                .build();
        Coil.imageLoader(view.getContext()).enqueue(request);
    }
}
