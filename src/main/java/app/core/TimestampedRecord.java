/*
 * Records a type read from the resolver and the wall-clock creation time in milliseconds; lastUsed
 * starts at 0.
 */
package app.core;

import com.google.android.gms.common.util.DefaultClock;

public final class TimestampedRecord {
    public final long createdAt;
    public long lastUsed;
    public final int type;

    public TimestampedRecord(ConstantIntResolver constantIntResolver) {
        this.type = constantIntResolver.value;
        this.createdAt = DefaultClock.getInstance().currentTimeMillis();
    }
}
