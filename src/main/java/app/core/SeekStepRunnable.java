package app.core;

import android.widget.SeekBar;

import androidx.media3.common.Player;

import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;

import kotlin.ranges.RangesKt;

/**
 * Held seek of the film player. Each run moves the pending target one seek step further in the
 * seek direction, shows it on the seek bar and in the center hint, and runs again stepsPerSecond
 * times a second until finishSeek removes it and commits the target.
 */
public final class SeekStepRunnable implements Runnable {
    public final MoviePlayerController controller;
    public final Player player;
    public final int direction;
    public final int stepsPerSecond;

    public SeekStepRunnable(MoviePlayerController controller, Player player, int direction, int stepsPerSecond) {
        this.controller = controller;
        this.player = player;
        this.direction = direction;
        this.stepsPerSecond = stepsPerSecond;
    }

    @Override
    public void run() {
        MoviePlayerController c = this.controller;
        // A seek that was finished or restarted in the meantime is left alone.
        if (c.pendingSeekRunnable != this || c.seekDirection != direction || c.player != player) {
            return;
        }
        long total = c.getDuration(player);
        if (total <= 0L) {
            return;
        }
        long origin = c.seekOriginPosition;
        long offset = c.seekOffsetMs + c.seekStepSeconds * 1000L;
        // The offset stops growing at the start or the end of the film.
        long target = RangesKt.coerceIn(origin + direction * offset, 0L, total);
        c.seekOffsetMs = Math.abs(target - origin);

        ActivityMoviePlayerBinding b = c.binding;
        SeekBar seekbar = b.vodSeekbar;
        seekbar.setProgress((int) (seekbar.getMax() * target / total));
        c.updateTimeLabels(target, total);
        long seconds = c.seekOffsetMs / 1000;
        b.vodSeekCenterTime.setText(MoviePlayerController.formatTime(target));
        b.vodSeekCenterDelta.setText("[ " + (direction < 0 ? "-" : "+")
                + String.format("%02d:%02d", seconds / 60, seconds % 60) + " ]");
        b.vodSeekCenterHint.setVisibility(android.view.View.VISIBLE);
        if (c.seekHideRunnable != null) {
            c.handler.removeCallbacks(c.seekHideRunnable);
        }
        // The hint goes 1.2 s after the last step, as for a single seek.
        c.seekHideRunnable = new PlayerActionRunnable(c, 1);
        c.handler.postDelayed(c.seekHideRunnable, 1200L);
        c.handler.postDelayed(this, 1000L / Math.max(1, stepsPerSecond));
    }
}
