package app.core;

public final class SessionModeAction extends FunctionBase implements Invokable {
    public final int mode;
    public final MoviePlayerController owner;

    public SessionModeAction(MoviePlayerController owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Mode 0 sets flag and mode 2, mode 1 sets 1, any other value sets 3 and also marks subtitles
     * off. Returns TYPE_10 every time, even with no player.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                PlaybackStatus playbackStatus = owner.player;
                if (playbackStatus != null) {
                    Options options = playbackStatus.getOptions();
                    // Throws NullPointerException if the player has no options, before anything
                    // changes.
                    options.getClass();
                    // Options are rebuilt through a builder and set back, not changed in place.
                    OptionsBuilder builder = new OptionsBuilder(options);
                    builder.setFlag(2, true);
                    builder.setMode(2);
                    playbackStatus.setOptions(builder.build());
                }
                return MediaUtils.TYPE_10;
            case 1:
                PlaybackStatus playbackStatus2 = owner.player;
                if (playbackStatus2 != null) {
                    Options options2 = playbackStatus2.getOptions();
                    options2.getClass();
                    OptionsBuilder builder2 = new OptionsBuilder(options2);
                    builder2.setFlag(1, true);
                    builder2.setMode(1);
                    playbackStatus2.setOptions(builder2.build());
                }
                return MediaUtils.TYPE_10;
            default:
                MoviePlayerController owner = this.owner;
                PlaybackStatus playbackStatus3 = owner.player;
                if (playbackStatus3 != null) {
                    // Set before the options change, so it stays set even if the rebuild throws.
                    owner.subtitlesOff = true;
                    Options options3 = playbackStatus3.getOptions();
                    options3.getClass();
                    OptionsBuilder builder3 = new OptionsBuilder(options3);
                    builder3.setFlag(3, true);
                    builder3.setMode(3);
                    playbackStatus3.setOptions(builder3.build());
                }
                return MediaUtils.TYPE_10;
        }
    }
}
