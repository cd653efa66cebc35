package app.core;

import android.content.Context;

import androidx.core.math.MathUtils;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.quarobex.latinchanneltviptvboxOne.R;

/** Applies the live aspect option to a player view. */
public final class MediaAspectHelper {

    /** Re-applies the stored option, e.g. after the player view was moved or resized. */
    public static void applyAspectRatio(Context context, Player player, PlayerView playerView) {
        int stored = context.getSharedPreferences("latinchannel_settings", 0).getInt("live_aspect_ratio_index", 0);
        AspectRatio[] options = AspectRatioController.OPTIONS;
        apply(options[MathUtils.clamp(stored, 0, options.length - 1)], player, playerView);
    }

    /**
     * Sets the resize mode, then the frame's ratio: the fixed one, or the video's display ratio
     * (width times pixel ratio over height) while the video size is known.
     */
    public static void apply(AspectRatio option, Player player, PlayerView playerView) {
        playerView.setResizeMode(option.resizeMode);
        AspectRatioFrameLayout contentFrame = playerView.findViewById(R.id.exo_content_frame);
        if (contentFrame == null) {
            return;
        }
        float ratio = option.ratio;
        if (ratio <= 0.0f && player != null) {
            VideoSize size = player.getVideoSize();
            if (size.width != 0 && size.height != 0) {
                ratio = size.width * size.pixelWidthHeightRatio / size.height;
            }
        }
        if (ratio > 0.0f) {
            contentFrame.setAspectRatio(ratio);
        }
    }
}
