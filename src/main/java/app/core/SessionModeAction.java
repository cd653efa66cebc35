package app.core;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument Kotlin lambda that turns off one track type on the controller's ExoPlayer. Each
 * branch takes the current track-selection parameters, rebuilds them with the type disabled and
 * its overrides cleared, then writes them back. Nothing happens when no player exists.
 */
public final class SessionModeAction extends Lambda implements Function0 {
    public final int mode;
    public final MoviePlayerController owner;

    public SessionModeAction(MoviePlayerController owner, int mode) {
        // Passes 0 as the lambda's arity, matching Function0.
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Turns off one track type: mode 0 video (2), mode 1 audio (1), any other value subtitles (3),
     * which also marks subtitles off. Returns Unit every time, even with no player.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ExoPlayer playbackStatus = owner.player;
                if (playbackStatus != null) {
                    TrackSelectionParameters options = playbackStatus.getTrackSelectionParameters();
                    // getClass() throws NullPointerException on a null parameters object, so
                    // buildUpon is never reached with null.
                    options.getClass();
                    TrackSelectionParameters.Builder builder = options.buildUpon();
                    builder.setTrackTypeDisabled(2, true);
                    // Also drops any track override chosen for this type, so no override from an
                    // earlier manual selection is carried into the new parameters.
                    builder.clearOverridesOfType(2);
                    playbackStatus.setTrackSelectionParameters(builder.build());
                }
                return Unit.INSTANCE;
            case 1:
                ExoPlayer playbackStatus2 = owner.player;
                if (playbackStatus2 != null) {
                    TrackSelectionParameters options2 = playbackStatus2.getTrackSelectionParameters();
                    options2.getClass();
                    TrackSelectionParameters.Builder builder2 = options2.buildUpon();
                    builder2.setTrackTypeDisabled(1, true);
                    builder2.clearOverridesOfType(1);
                    playbackStatus2.setTrackSelectionParameters(builder2.build());
                }
                return Unit.INSTANCE;
            default:
                MoviePlayerController owner = this.owner;
                ExoPlayer playbackStatus3 = owner.player;
                if (playbackStatus3 != null) {
                    // The flag is set before the parameters change and only when a player exists,
                    // so without a player the controller's subtitle state stays as it was.
                    owner.subtitlesOff = true;
                    TrackSelectionParameters options3 = playbackStatus3.getTrackSelectionParameters();
                    options3.getClass();
                    TrackSelectionParameters.Builder builder3 = options3.buildUpon();
                    builder3.setTrackTypeDisabled(3, true);
                    builder3.clearOverridesOfType(3);
                    playbackStatus3.setTrackSelectionParameters(builder3.build());
                }
                return Unit.INSTANCE;
        }
    }
}
