/*
 * Wraps a platform media-metrics LogSessionId. EMPTY wraps LOG_SESSION_ID_NONE for use when no
 * metrics session exists.
 */
package app.core;

import android.media.metrics.LogSessionId;

public final class MediaMetricsSessionId {
    public static final MediaMetricsSessionId EMPTY = new MediaMetricsSessionId(LogSessionId.LOG_SESSION_ID_NONE);

    public final LogSessionId sessionId;

    public MediaMetricsSessionId(LogSessionId sessionId) {
        this.sessionId = sessionId;
    }
}
