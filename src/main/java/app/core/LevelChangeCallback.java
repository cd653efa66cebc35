/*
 * Gets the level from a side bar, applies it through the controller's activity, shows it in the
 * controller's binding, and ends by scheduling the hide of the indicators.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;

import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * Applies a level from the side bars of the film player: kind 0 sets the window brightness
 * (1..100 percent), any other kind the music stream volume. The matching box shows the value and
 * hides again with the other indicators.
 */
public final class LevelChangeCallback extends Lambda implements Function1 {
    public final MoviePlayerController controller;
    public final int kind;

    public LevelChangeCallback(MoviePlayerController controller, int kind) {
        super(1);
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object level) {
        int value = ((Number) level).intValue();
        ActivityMoviePlayerBinding b = controller.binding;
        if (kind == 0) {
            // The level is clamped to 1..100 and divided by 100, so 0 gives 0.01 and 150 gives
            // 1.0; the window brightness is never set to 0.
            int pct = RangesKt.coerceIn(value, 1, 100);
            WindowManager.LayoutParams lp = controller.activity.getWindow().getAttributes();
            lp.screenBrightness = pct / 100f;
            controller.activity.getWindow().setAttributes(lp);
            b.vodBrightnessText.setText(pct + "%");
            b.vodBrightnessBox.setVisibility(View.VISIBLE);
            b.vodVolumeBox.setVisibility(View.GONE);
        } else {
            AudioManager am = (AudioManager) controller.activity.getSystemService(Context.AUDIO_SERVICE);
            // The maximum is at least 1, so the percentage below never divides by zero.
            int max = Math.max(1, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            int volume = RangesKt.coerceIn(value, 0, max);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            // Integer division truncates: a level of 7 with a maximum of 15 shows 700 / 15 = 46%.
            b.vodVolumeText.setText(volume * 100 / max + "%");
            b.vodVolumeBox.setVisibility(View.VISIBLE);
            b.vodBrightnessBox.setVisibility(View.GONE);
        }
        controller.scheduleSeekHide();
        return Unit.INSTANCE;
    }
}
