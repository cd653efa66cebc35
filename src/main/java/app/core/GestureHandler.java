/*
 * Turns touch gestures on the player screens into actions, choosing behaviour by mode and casting
 * target to match. Mode 1 turns vertical scrolls on a movie player into brightness (left half) or
 * volume (right half) changes and shows the matching indicator. Mode 0 handles taps on the live TV
 * activity by toggling its overlay controls or entering fullscreen. Every other mode handles taps
 * on a movie player by showing its controls. Scroll state is kept per instance in volumeRemainder,
 * so one handler must serve one gesture stream.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.math.MathUtils;
import androidx.media3.common.Player;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;

import kotlin.ranges.RangesKt;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    /**
     * Selects the behaviour of both callbacks and decides which type target is cast to; a
     * mismatched pair fails with a ClassCastException.
     */
    public final int mode;
    public final Object target;
    private float volumeRemainder;

    public GestureHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (mode) {
            case 1:
                MoviePlayerController pj = (MoviePlayerController) target;
                // Locked controls, a missing start event or any open settings, info or
                // next-episode overlay leave the scroll unhandled.
                if (pj.controlsLocked) return false;
                if (e1 == null) return false;
                ActivityMoviePlayerBinding b = pj.binding;
                if (b.vodSettingsOverlay.getVisibility() == View.VISIBLE
                        || b.vodInfoOverlay.getVisibility() == View.VISIBLE
                        || b.vodNextEpisodeOverlay.getVisibility() == View.VISIBLE) {
                    return false;
                }
                // Only mostly vertical drags adjust anything, so horizontal swipes fall through.
                if (Math.abs(distanceY) <= Math.abs(distanceX)) return false;
                // The side is fixed by where the drag started, so a drag that crosses the middle
                // keeps changing the same setting.
                boolean leftSide = e1.getX() < b.playerView.getWidth() / 2f;
                LatinChannelActivity activity = pj.activity;
                if (leftSide) {
                    android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    // A negative screenBrightness means the window has no override yet, so the
                    // drag starts from the midpoint.
                    float cur = lp.screenBrightness >= 0
                            ? lp.screenBrightness
                            : 0.5f;
                    // A full-height drag moves brightness by 0.8: from 0.5 with height 1000 and
                    // distanceY -100 the result is 0.5 + 0.1 × 0.8 = 0.58, shown as 58%.
                    float next = RangesKt.coerceIn(cur + (-distanceY / b.playerView.getHeight()) * 0.8f, 0.0f, 1.0f);
                    lp.screenBrightness = next;
                    activity.getWindow().setAttributes(lp);
                    int pct = (int) (next * 100);
                    b.vodBrightnessText.setText(pct + "%");
                    // The seek bar is held at 1 or more while the text can read 0%.
                    b.vodBrightnessSeek.setProgress(MathUtils.clamp(pct, 1, 100));
                    b.vodBrightnessBox.setVisibility(View.VISIBLE);
                    b.vodVolumeBox.setVisibility(View.GONE);
                    b.vodSideBrightness.setVisibility(View.VISIBLE);
                    b.vodSideVolume.setVisibility(View.GONE);
                    b.vodPlayerInnerIcons.setVisibility(View.VISIBLE);
                    // Only the brightness indicator stays visible, and the icons are raised above
                    // the player view.
                    b.vodPlayerInnerIcons.bringToFront();
                } else {
                    AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Guards the percentage division below against a stream that reports no volume
                    // steps.
                    if (max < 1) max = 1;
                    int cur = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // A full-height drag moves max steps. Fractional steps are carried over to
                    // later callbacks: with max 15, height 1000 and distanceY -50, 0.75 is kept
                    // until it adds up to a whole step.
                    volumeRemainder += (-distanceY / b.playerView.getHeight()) * max;
                    // The cast truncates toward zero, so leftover fractions of either sign stay in
                    // the remainder.
                    int step = (int) volumeRemainder;
                    volumeRemainder -= step;
                    int next = cur + step;
                    next = MathUtils.clamp(next, 0, max);
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, next, 0);
                    // Integer percentage of the clamped level: level 7 of 15 shows 46%.
                    int pct = next * 100 / max;
                    b.vodVolumeText.setText(pct + "%");
                    b.vodVolumeSeek.setMax(max);
                    b.vodVolumeSeek.setProgress(next);
                    b.vodVolumeBox.setVisibility(View.VISIBLE);
                    b.vodBrightnessBox.setVisibility(View.GONE);
                    b.vodSideVolume.setVisibility(View.VISIBLE);
                    b.vodSideBrightness.setVisibility(View.GONE);
                    b.vodPlayerInnerIcons.setVisibility(View.VISIBLE);
                    b.vodPlayerInnerIcons.bringToFront();
                }
                // Both branches end by asking the controller to schedule hiding, and returning
                // true consumes the scroll.
                pj.scheduleSeekHide();
                return true;
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (mode) {
            case 0:
                TvActivity activity = (TvActivity) target;
                // A tap is left unhandled while the channel list is open or before any channel is
                // playing.
                if (activity.overlayController != null && activity.overlayController.isChannelListVisible()) return false;
                if (activity.currentChannelId == null) return false;
                if (activity.currentChannelId != null) {
                    // In fullscreen a tap toggles the overlay controls unless they are suppressed
                    // or the lock is showing; outside fullscreen a tap enters fullscreen.
                    if (activity.fullscreen) {
                        PlayerOverlayController ctrl = activity.overlayController;
                        if (ctrl != null && !ctrl.suppressed && !ctrl.lockVisible) {
                            if (ctrl.controlsVisible) {
                                ctrl.hideControls(false);
                            } else {
                                ctrl.showControls();
                            }
                        }
                    } else if (activity.fullscreen) {
                        activity.exitFullscreen();
                    } else {
                        activity.enterFullscreen();
                    }
                }
                return true;
            default:
                MoviePlayerController pj = (MoviePlayerController) target;
                // The tap is ignored while controls are locked, already visible, or covered by an
                // open overlay.
                if (pj.controlsLocked) return false;
                if (pj.controlsVisible) return false;
                ActivityMoviePlayerBinding b = pj.binding;
                if (b.vodSettingsOverlay.getVisibility() == View.VISIBLE
                        || b.vodInfoOverlay.getVisibility() == View.VISIBLE
                        || b.vodNextEpisodeOverlay.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (!pj.controlsSuppressed && !pj.controlsLocked) {
                    if (pj.controlsVisible) {
                        pj.hideControls(false);
                    } else {
                        Player p = pj.player;
                        // showControls is told whether the player is playing.
                        pj.showControls(p != null && p.isPlaying());
                    }
                }
                return true;
        }
    }
}
