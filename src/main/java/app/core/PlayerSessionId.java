package app.core;

import android.media.metrics.LogSessionId;

/**
 * Identifies a playback session.
 */
public final class PlayerSessionId {

    /**
     * Default instance; from API 31 on it holds an unset session id.
     */
    public static final PlayerSessionId UNSET =
            Util2.SDK_INT < 31
                    ? new PlayerSessionId()
                    : new PlayerSessionId(MediaMetricsSessionId.UNSET);

    /**
     * Null only from the no-argument constructor, which is limited to SDK_INT below 31.
     */
    public final MediaMetricsSessionId sessionIdHolder;

    /**
     * Creates a new instance.
     *
     * @param log the platform's {@link LogSessionId}
     */
    public PlayerSessionId(LogSessionId log) {
        // LogSessionId exists only from API 31, so this path needs that level.
        this(new MediaMetricsSessionId(log));
    }

    public PlayerSessionId(MediaMetricsSessionId sessionIdHolder) {
        this.sessionIdHolder = sessionIdHolder;
    }

    public PlayerSessionId() {
        Checks.checkState(Util2.SDK_INT < 31);
        sessionIdHolder = null;
    }
}
