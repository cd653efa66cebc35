package app.core;

import android.content.Context;

/**
 * Deferred playback actions tied to one item id and position, picked by branch.
 */
public final class PlaybackLambda extends FunctionBase implements ValueProvider {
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
                PlaybackStatus playbackStatus = this.host.player;
                if (playbackStatus != null) {
                    CueGroup cueGroup = playbackStatus.getState().cues;
                    int i = this.itemId;
                    int i2 = this.position;
                    // An id no longer found in the current cues leaves playback untouched.
                    MediaEntry mediaEntry = (MediaEntry) ViewUtils.findById(i, cueGroup);
                    if (mediaEntry != null) {
                        Options options = playbackStatus.getOptions();
                        options.getClass();
                        OptionsBuilder optionsBuilder = new OptionsBuilder(options);
                        // New options copy the current ones, clear flag 2 and add the request.
                        // They are applied in a single setOptions call.
                        optionsBuilder.setFlag(2, false);
                        optionsBuilder.setRequest(new PlayRequest(mediaEntry.mediaId, i2));
                        playbackStatus.setOptions(optionsBuilder.build());
                    }
                }
                return MediaUtils.TYPE_10;
            case 1:
                // Track selection is handed straight to the host.
                this.host.selectTrack(this.itemId, this.position);
                return MediaUtils.TYPE_10;
            default:
                MoviePlayerController moviePlayerController = this.host;
                PlaybackStatus playbackStatus2 = moviePlayerController.player;
                if (playbackStatus2 != null) {
                    CueGroup cueGroup2 = playbackStatus2.getState().cues;
                    int i3 = this.itemId;
                    int i4 = this.position;
                    MediaEntry mediaEntry2 = (MediaEntry) ViewUtils.findById(i3, cueGroup2);
                    if (mediaEntry2 != null) {
                        // Subtitles are marked on and the settings view rebuilt before flag 3 is
                        // cleared and the request applied.
                        moviePlayerController.subtitlesOff = false;
                        SettingsControlView.init(moviePlayerController.binding.settingsView, new AppPrefs((Context) moviePlayerController.activity, 0));
                        Options options2 = playbackStatus2.getOptions();
                        options2.getClass();
                        OptionsBuilder optionsBuilder2 = new OptionsBuilder(options2);
                        optionsBuilder2.setFlag(3, false);
                        optionsBuilder2.setRequest(new PlayRequest(mediaEntry2.mediaId, i4));
                        playbackStatus2.setOptions(optionsBuilder2.build());
                    }
                }
                return MediaUtils.TYPE_10;
        }
    }
}
