/*
 * Per-movie playback record with volatile last duration and position and an atomic retry counter,
 * so threads can update them without locking.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class PlaybackStats {

    // -- DATA --
    public final String movieId;
    public volatile double lastDuration = 0.0;
    public volatile double lastPosition = 0.0;
    public final AtomicInteger retryCount = new AtomicInteger(0);

    public PlaybackStats(String movieId) {
        this.movieId = movieId;
    }
}
