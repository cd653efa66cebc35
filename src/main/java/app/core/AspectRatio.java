package app.core;

import com.quarobex.latinchanneltviptvboxOne.R;

/**
 * Live player aspect options, in the order the aspect button cycles through them and the index
 * stored in "live_aspect_ratio_index". resizeMode is an AspectRatioFrameLayout resize mode; a
 * ratio of 0 keeps the video's own ratio.
 */
public enum AspectRatio {
    ORIGINAL(R.string.tv_aspect_original, 0, 0.0f),
    RATIO_16_9(R.string.tv_aspect_16_9, 0, 16.0f / 9.0f),
    RATIO_4_3(R.string.tv_aspect_4_3, 0, 4.0f / 3.0f),
    FILL(R.string.tv_aspect_fill, 3, 0.0f),
    ZOOM(R.string.tv_aspect_zoom, 4, 0.0f),
    FIT(R.string.tv_aspect_fit, 0, 0.0f);

    public final int labelRes;
    public final int resizeMode;
    public final float ratio;

    AspectRatio(int labelRes, int resizeMode, float ratio) {
        this.labelRes = labelRes;
        this.resizeMode = resizeMode;
        this.ratio = ratio;
    }
}
