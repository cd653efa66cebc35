package app.core;

import androidx.core.math.MathUtils;

import com.quarobex.latinchanneltviptvboxOne.TvActivity;

/** The live overlay's aspect button state: the current option index and how to apply one. */
public final class AspectRatioController {
    public static final AspectRatio[] OPTIONS = AspectRatio.values();

    public final TvActivity activity;
    /** The settings prefs the index is saved to under "live_aspect_ratio_index". */
    public final AppPrefs host;
    public int index;

    public AspectRatioController(TvActivity activity, AppPrefs host) {
        this.activity = activity;
        this.host = host;
        this.index = MathUtils.clamp(host.prefs.getInt("live_aspect_ratio_index", 0), 0, OPTIONS.length - 1);
    }

    public final void transform(AspectRatio option) {
        MediaAspectHelper.apply(option, activity.player, activity.binding.playerView);
    }
}
