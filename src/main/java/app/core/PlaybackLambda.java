/*
 * Function0 class that applies a track choice on a MoviePlayerController, chosen by branch. Branch
 * 0 forces a video track, branch 1 delegates to the controller's selectTrack, and any other branch
 * turns subtitles back on and forces a text track. Both forcing branches look up the group at
 * itemId in the player's current tracks and select the track at position inside it. They do
 * nothing when the player is null or the group index is out of range.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackLambda extends Lambda implements Function0 {
    public final int branch;
    public final MoviePlayerController host;
    public final int itemId;
    public final int position;

    public PlaybackLambda(MoviePlayerController moviePlayerController, int itemId, int position, int branch) {
        super(0);
        this.branch = branch;
        this.host = moviePlayerController;
        this.itemId = itemId;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                ExoPlayer playbackStatus = this.host.player;
                if (playbackStatus != null) {
                    java.util.List<Tracks.Group> cueGroup = playbackStatus.getCurrentTracks().getGroups();
                    int i = this.itemId;
                    int i2 = this.position;
                    // getOrNull gives null for an out-of-range index, e.g. index 3 when only 2
                    // groups exist, so the branch then changes nothing.
                    Tracks.Group mediaEntry = (Tracks.Group) CollectionsKt.getOrNull(cueGroup, i);
                    if (mediaEntry != null) {
                        TrackSelectionParameters options = playbackStatus.getTrackSelectionParameters();
                        options.getClass();
                        // Media3 track selection parameters are immutable; buildUpon starts from
                        // the current values so only the settings changed here differ.
                        TrackSelectionParameters.Builder optionsBuilder = options.buildUpon();
                        // Track type 2 is Media3's video type; re-enabling it keeps a disabled
                        // type from blocking the override.
                        optionsBuilder.setTrackTypeDisabled(2, false);
                        // setOverrideForType replaces any earlier override of the same track type,
                        // so one video group at most is forced at a time.
                        optionsBuilder.setOverrideForType(new TrackSelectionOverride(mediaEntry.getMediaTrackGroup(), i2));
                        playbackStatus.setTrackSelectionParameters(optionsBuilder.build());
                    }
                }
                return Unit.INSTANCE;
            case 1:
                this.host.selectTrack(this.itemId, this.position);
                return Unit.INSTANCE;
            default:
                MoviePlayerController moviePlayerController = this.host;
                ExoPlayer playbackStatus2 = moviePlayerController.player;
                if (playbackStatus2 != null) {
                    java.util.List<Tracks.Group> cueGroup2 = playbackStatus2.getCurrentTracks().getGroups();
                    int i3 = this.itemId;
                    int i4 = this.position;
                    Tracks.Group mediaEntry2 = (Tracks.Group) CollectionsKt.getOrNull(cueGroup2, i3);
                    if (mediaEntry2 != null) {
                        // The flag is cleared and caption preferences are reapplied to the player
                        // view only when the group exists, before the text override is set.
                        moviePlayerController.subtitlesOff = false;
                        MathUtils.applyPreferences(moviePlayerController.binding.playerView, new AppPrefs((Context) moviePlayerController.activity, 0));
                        TrackSelectionParameters options2 = playbackStatus2.getTrackSelectionParameters();
                        options2.getClass();
                        TrackSelectionParameters.Builder optionsBuilder2 = options2.buildUpon();
                        // Track type 3 is Media3's text type.
                        optionsBuilder2.setTrackTypeDisabled(3, false);
                        optionsBuilder2.setOverrideForType(new TrackSelectionOverride(mediaEntry2.getMediaTrackGroup(), i4));
                        playbackStatus2.setTrackSelectionParameters(optionsBuilder2.build());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
