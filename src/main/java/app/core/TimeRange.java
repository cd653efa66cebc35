/*
 * Immutable start and end pair tied to playback parameters; start is not checked against end.
 */
package app.core;

public final class TimeRange {
    public final long end;
    public final PlaybackParameters source;
    public final long start;

    public TimeRange(PlaybackParameters playbackParameters, long start, long end) {
        this.source = playbackParameters;
        this.start = start;
        this.end = end;
    }
}
