package app.core;

import com.quarobex.latinchanneltviptvboxOne.R;

/**
 * Aspect modes of the film player, in the order MoviePlayerController.setAspectMode switches on:
 * original, 16:9, 4:3, fill and zoom. The aspect button steps through them in this order.
 */
public enum AspectMode {
    ORIGINAL(R.string.tv_aspect_original),
    RATIO_16_9(R.string.tv_aspect_16_9),
    RATIO_4_3(R.string.tv_aspect_4_3),
    FILL(R.string.tv_aspect_fill),
    ZOOM(R.string.tv_aspect_zoom);

    public final int labelRes;

    AspectMode(int labelRes) {
        this.labelRes = labelRes;
    }
}
