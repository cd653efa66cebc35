/*
 * Freezes a request result's code, extra and flag, casting the latter two, and stamps the capture
 * time from the default clock; retryAt alone stays mutable and starts at zero.
 */
package app.core;

import com.google.android.gms.common.util.DefaultClock;

public final class RequestSnapshot {
    public final Boolean flagValue;
    public long retryAt;
    public final int code;
    public final Integer extra;
    public final long timestampMs;

    public RequestSnapshot(RequestResult result) {
        this.code = result.code;
        this.extra = (Integer) result.extra;
        this.flagValue = (Boolean) result.flag;
        this.timestampMs = DefaultClock.getInstance().currentTimeMillis();
    }
}
