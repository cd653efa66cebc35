/*
 * A click listener that turns off one track type of the live player and then redraws the settings
 * panel's track lists. Its fields are set once at construction; onClick passes the player,
 * binding, view, prefs and factory on unchanged.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutLivePlayerOverlayBinding;

/**
 * The "disable" row of a track list of the live settings panel: kind 0 video, 1 audio, 2
 * subtitles. It turns that track type off, then rebuilds the panel.
 */
public final class TrackDisableListener implements View.OnClickListener {
    public final ExoPlayer player;
    public final Activity activity;
    public final LayoutLivePlayerOverlayBinding binding;
    public final PlayerView playerView;
    public final AppPrefs prefs;
    public final TrackOptionFactory optionFactory;
    public final int kind;

    public TrackDisableListener(ExoPlayer player, Activity activity, LayoutLivePlayerOverlayBinding binding, PlayerView playerView, AppPrefs prefs, TrackOptionFactory optionFactory, int kind) {
        this.player = player;
        this.activity = activity;
        this.binding = binding;
        this.playerView = playerView;
        this.prefs = prefs;
        this.optionFactory = optionFactory;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int trackType;
        // Any kind other than 0 or 1 falls to subtitles, so kind 2 and also, say, kind 5 both
        // disable text tracks.
        switch (kind) {
            case 0:
                trackType = C.TRACK_TYPE_VIDEO;
                break;
            case 1:
                trackType = C.TRACK_TYPE_AUDIO;
                break;
            default:
                trackType = C.TRACK_TYPE_TEXT;
                // Only the subtitle case sets the shared IptvApi.subtitlesOff flag;
                // TrackSelectListener clears it again.
                IptvApi.subtitlesOff = true;
                break;
        }
        IptvApi.disableTrackType(player, trackType);
        // Runs after the disable, so the redrawn lists are built from the changed player.
        IptvApi.renderTrackOptions(activity, binding, player, playerView, prefs, optionFactory);
    }
}
