/*
 * Links a SeekBar to the controller's ExoPlayer. While the user drags, only the time labels follow
 * the thumb, and the player seeks once the drag ends. Starting a drag sets the controller's
 * seeking flag and cancels the auto-hide of the controls. Ending it seeks, clears the flag and
 * schedules the hide again. Both steps map progress to time as progress times duration over the
 * bar's max.
 */
package app.core;

import android.widget.SeekBar;

import androidx.media3.exoplayer.ExoPlayer;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final MoviePlayerController controller;

    public SeekBarChangeHandler(MoviePlayerController moviePlayerController) {
        this.controller = moviePlayerController;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only changes made by the user update the labels; progress set by code is ignored.
        if (z) {
            MoviePlayerController moviePlayerController = this.controller;
            ExoPlayer playbackStatus = moviePlayerController.player;
            if (playbackStatus != null) {
                Long l = playbackStatus.getDuration();
                // A duration of zero or less, as when it is not yet known, counts as absent, so
                // nothing is mapped.
                if (l.longValue() <= 0) {
                    l = null;
                }
                if (l != null) {
                    // Example: with max 1000, progress 250 and a duration of 60000 ms, the label
                    // shows 15000 ms.
                    moviePlayerController.updateTimeLabels((i * l.longValue()) / seekBar.getMax(), l.longValue());
                }
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.seeking = true;
        this.controller.cancelHideControls();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        MoviePlayerController moviePlayerController = this.controller;
        ExoPlayer playbackStatus = moviePlayerController.player;
        if (playbackStatus != null) {
            Long l = playbackStatus.getDuration();
            long j = 0;
            if (l.longValue() <= 0) {
                l = null;
            }
            if (l != null) {
                long longValue2 = l.longValue();
                long progress = seekBar != null ? seekBar.getProgress() : 0;
                if (seekBar != null) {
                    j = seekBar.getMax();
                } else {
                    // With no bar the progress is 0 and the divisor 1000, so the seek goes to
                    // position 0.
                    j = 1000;
                }
                playbackStatus.seekTo((longValue2 * progress) / j);
                // The flag is cleared and the hide rescheduled only after a seek; with no player
                // or no usable duration, seeking stays true.
                moviePlayerController.seeking = false;
                moviePlayerController.scheduleHideControls();
            }
        }
    }
}
