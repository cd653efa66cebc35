/*
 * Media clock that advances with elapsed real time while started, scaled by the playback speed.
 * Its position is a base value in microseconds plus the time elapsed since startElapsedMs.
 * resetPosition and setPlaybackParameters rebase that value, so later readings continue from where
 * the clock stood.
 */
package app.core;

import android.os.SystemClock;

public final class StandaloneClock implements MediaClock {
    public final Defaults2 clock;
    public PlaybackParameters playbackParameters;
    public long startElapsedMs;
    public boolean started;
    /**
     * Position in microseconds at the last rebase; returned as is while the clock is not started.
     */
    public long stoppedPositionUs;

    public StandaloneClock(Defaults2 defaults2) {
        this.clock = defaults2;
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Rebasing at the old speed first keeps the time already played from being rescaled by the
        // new speed.
        if (this.started) {
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long j = this.stoppedPositionUs;
        if (!this.started) {
            return j;
        }
        ((HandlerClock) this.clock).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startElapsedMs;
        PlaybackParameters parameters = this.playbackParameters;
        // At speed 1 elapsed milliseconds are converted directly; otherwise scaledUsPerMs applies,
        // so with 2000 µs per ms, 500 ms elapsed adds 1,000,000 µs.
        return j + (parameters.speed == 1.0f ? Util2.msToUs(elapsedRealtime) : elapsedRealtime * parameters.scaledUsPerMs);
    }

    public final void resetPosition(long j) {
        this.stoppedPositionUs = j;
        if (this.started) {
            ((HandlerClock) this.clock).getClass();
            this.startElapsedMs = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Calling start while already started leaves startElapsedMs untouched.
     */
    public final void start() {
        if (this.started) {
            return;
        }
        ((HandlerClock) this.clock).getClass();
        this.startElapsedMs = SystemClock.elapsedRealtime();
        this.started = true;
    }
}
