/*
 * A click listener that picks one track for the live player, re-applies the subtitle style when
 * the track is a subtitle, then redraws the settings panel's lists. The group and track indices
 * are stored as given when the row was built and go straight to IptvApi.selectTrack.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutLivePlayerOverlayBinding;

/**
 * A track row of the live settings panel: kind 0 video, 1 audio, 2 subtitles. Selecting it
 * overrides that track type with this track, then rebuilds the panel.
 */
public final class TrackSelectListener implements View.OnClickListener {
    public final ExoPlayer player;
    public final int groupIndex;
    public final int trackIndex;
    public final Activity activity;
    public final LayoutLivePlayerOverlayBinding binding;
    public final PlayerView playerView;
    public final AppPrefs prefs;
    public final TrackOptionFactory optionFactory;
    public final int kind;

    public TrackSelectListener(ExoPlayer player, int groupIndex, int trackIndex, Activity activity, LayoutLivePlayerOverlayBinding binding, PlayerView playerView, AppPrefs prefs, TrackOptionFactory optionFactory, int kind) {
        this.player = player;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.activity = activity;
        this.binding = binding;
        this.playerView = playerView;
        this.prefs = prefs;
        this.optionFactory = optionFactory;
        this.kind = kind;
    }

    /** Subtitle rows. */
    public TrackSelectListener(ExoPlayer player, int groupIndex, int trackIndex, PlayerView playerView, AppPrefs prefs, Activity activity, LayoutLivePlayerOverlayBinding binding, TrackOptionFactory optionFactory) {
        // The argument order differs from the main constructor. Here kind is fixed to 2, so the
        // row always selects a text track.
        this(player, groupIndex, trackIndex, activity, binding, playerView, prefs, optionFactory, 2);
    }

    @Override
    public final void onClick(View view) {
        int trackType;
        switch (kind) {
            case 0:
                trackType = C.TRACK_TYPE_VIDEO;
                break;
            case 1:
                trackType = C.TRACK_TYPE_AUDIO;
                break;
            // As in TrackDisableListener, any kind other than 0 or 1 is treated as subtitles.
            default:
                trackType = C.TRACK_TYPE_TEXT;
                // This clears the off flag that TrackDisableListener sets. The style from prefs is
                // applied to the view before the text track is chosen.
                IptvApi.subtitlesOff = false;
                MathUtils.applySubtitleStyle(playerView, prefs);
                break;
        }
        // The override replaces whatever selection that track type had.
        IptvApi.selectTrack(player, groupIndex, trackIndex, trackType);
        // Runs last, so the rebuilt rows show the new selection as checked.
        IptvApi.renderTrackOptions(activity, binding, player, playerView, prefs, optionFactory);
    }
}
