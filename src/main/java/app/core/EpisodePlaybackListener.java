package app.core;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.quarobex.latinchanneltviptvboxOne.SeriesPlayerActivity;

/**
 * The episode player's own listener (the controller registers its own in bindPlayer): an error on
 * the DASH stream switches to the direct URL at once, as ActionRunnable 26 does after 20 s.
 */
public final class EpisodePlaybackListener implements Player.Listener {
    public final SeriesPlayerActivity activity;

    public EpisodePlaybackListener(SeriesPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        if (!this.activity.getUseDirectUrl()) {
            this.activity.cancelPendingSave();
            new ActionRunnable(26, this.activity).run();
        }
    }
}
