/*
 * An immutable snapshot of player state whose copy methods each return a new instance with one
 * group of fields replaced and the rest carried over. createInitial builds the starting value, and
 * the with... and copy... methods derive later ones from it. Only the four buffer and position
 * fields are volatile and mutable; positionUs and positionUpdateTimeMs form a pair that
 * getCurrentPositionUs reads together. While isPlaying holds, the current position is extrapolated
 * from that pair using the wall-clock time elapsed since the update and the playback speed.
 * Otherwise the stored position is returned as it is.
 */
package app.core;

import android.os.SystemClock;

import java.util.List;

public final class PlaybackState2 {
    /**
     * Wraps a fresh Object, and createInitial uses this single instance for both the playing and
     * the loading period id.
     */
    public static final TrackIdentity UNSET_PERIOD_ID = new TrackIdentity(new Object());
    public final Timeline timeline;
    public final TrackIdentity mediaPeriodId;
    public final long requestedPositionUs;
    public final long durationUs;
    public final int playbackState;
    public final PlaybackException playbackError;
    public final boolean isLoading;
    public final TrackGroupArray trackGroupsInfo;
    public final Metadata metadata;
    public final List streams;
    public final TrackIdentity loadingMediaPeriodId;
    public final boolean playWhenReady;
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;
    /**
     * These four fields are not final, so writers can update them in place; positionUs and
     * positionUpdateTimeMs must be written as a pair for getCurrentPositionUs to extrapolate
     * correctly.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    public volatile long positionUpdateTimeMs;
    public final boolean isSleeping;

    public PlaybackState2(Timeline timeline, TrackIdentity mediaPeriodId,
                          long requestedPositionUs, long durationUs, int playbackState,
                          PlaybackException playbackError, boolean isLoading,
                          TrackGroupArray trackGroupsInfo, Metadata metadata, List streams,
                          TrackIdentity loadingMediaPeriodId,
                          boolean playWhenReady, int playbackSuppressionReason,
                          PlaybackParameters playbackParameters,
                          long bufferedPositionUs, long totalBufferedDurationUs,
                          long positionUs, long positionUpdateTimeMs, boolean isSleeping) {
        this.timeline = timeline;
        this.mediaPeriodId = mediaPeriodId;
        this.requestedPositionUs = requestedPositionUs;
        this.durationUs = durationUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroupsInfo = trackGroupsInfo;
        this.metadata = metadata;
        this.streams = streams;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.isSleeping = isSleeping;
    }

    public static PlaybackState2 createInitial(Metadata metadata) {
        // Starts with an empty timeline and empty track groups, both period ids unset, no error,
        // not loading and all buffer and position values zero; playbackState 1 and playWhenReady
        // false make isPlaying false, so the position reads as a plain 0.
        return new PlaybackState2(Timeline.EMPTY, UNSET_PERIOD_ID, -9223372036854775807L, 0L, 1, null, false, TrackGroupArray.EMPTY, metadata, ImmutableList.EMPTY, UNSET_PERIOD_ID, false, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, 0L, false);
    }

    public final PlaybackState2 copyWithPeriod(TrackIdentity mediaPeriodId,
                                               long positionUs, long requestedPositionUs,
                                               long durationUs, long totalBufferedDurationUs,
                                               TrackGroupArray trackGroupsInfo,
                                               Metadata metadata, List streams) {
        // Stamps positionUpdateTimeMs with the current elapsedRealtime, so extrapolation restarts
        // from the given positionUs; bufferedPositionUs is kept from this instance, while
        // totalBufferedDurationUs comes from the argument.
        return new PlaybackState2(this.timeline, mediaPeriodId, requestedPositionUs, durationUs, this.playbackState, this.playbackError, this.isLoading, trackGroupsInfo, metadata, streams, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), this.isSleeping);
    }

    public final PlaybackState2 withPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlaybackState2(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupsInfo, this.metadata, this.streams, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlaybackState2 copyWithUpdatedPosition() {
        // Freezes the extrapolated position into positionUs with a fresh timestamp; when not
        // playing it only re-stamps the stored position.
        return new PlaybackState2(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupsInfo, this.metadata, this.streams, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, getCurrentPositionUs(), SystemClock.elapsedRealtime(), this.isSleeping);
    }

    public final PlaybackState2 withPlayWhenReady(int playbackSuppressionReason, boolean playWhenReady) {
        // The position fields are copied unchanged, so if this stops playback,
        // getCurrentPositionUs returns the last stored positionUs; call copyWithUpdatedPosition
        // first to keep the time played since then.
        return new PlaybackState2(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupsInfo, this.metadata, this.streams, this.loadingMediaPeriodId, playWhenReady, playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlaybackState2 withPlaybackState(int playbackState) {
        // Like withPlayWhenReady, changing the state can switch extrapolation on or off without
        // snapshotting the position.
        return new PlaybackState2(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.durationUs, playbackState, this.playbackError, this.isLoading, this.trackGroupsInfo, this.metadata, this.streams, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * Returns the stored position unless playing; otherwise, for example, 10 s stored, 500 ms
     * elapsed and speed 2.0 give 10 s plus 1000 ms, which is 11 s.
     */
    public final long getCurrentPositionUs() {
        if (!isPlaying()) {
            return this.positionUs;
        }
        long updateTimeMs;
        long lastPositionUs;
        // Re-read until both volatile values belong to the same update.
        do {
            // The timestamp is read both before and after positionUs, so a writer that replaced
            // the pair in between forces another pass.
            updateTimeMs = this.positionUpdateTimeMs;
            lastPositionUs = this.positionUs;
        } while (updateTimeMs != this.positionUpdateTimeMs);
        long elapsedRealtime = SystemClock.elapsedRealtime() - updateTimeMs;
        // The product of elapsed milliseconds and speed is truncated to whole milliseconds before
        // it is added.
        return Util2.msToUs(Util2.usToMs(lastPositionUs) + (long) (elapsedRealtime * this.playbackParameters.speed));
    }

    public final PlaybackState2 withLoadingMediaPeriod(TrackIdentity loadingMediaPeriodId) {
        return new PlaybackState2(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupsInfo, this.metadata, this.streams, loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlaybackState2 withPlaybackError(PlaybackException playbackError) {
        return new PlaybackState2(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.durationUs, this.playbackState, playbackError, this.isLoading, this.trackGroupsInfo, this.metadata, this.streams, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlaybackState2 withTimeline(Timeline timeline) {
        return new PlaybackState2(timeline, this.mediaPeriodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupsInfo, this.metadata, this.streams, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final boolean isPlaying() {
        // All three must hold: state 3, playWhenReady set and no suppression reason.
        return this.playbackState == 3 && this.playWhenReady && this.playbackSuppressionReason == 0;
    }
}
