/*
 * Record for a counted resource: an id taken from a ConstantIntResolver, creation and last-use
 * times from the Google Play services wall clock, and an atomic reference count that starts at 1
 * for the creator.
 */
package app.core;

import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.atomic.AtomicInteger;

public final class RefCountedTimer {
    public long endTime;

    public final int id;

    public final long createdAt;

    public long lastUsedAt;

    public final AtomicInteger refCount;

    public RefCountedTimer(ConstantIntResolver resolver) {
        this.id = resolver.value;
        this.createdAt = DefaultClock.getInstance().currentTimeMillis();
        // Last use starts equal to creation time.
        this.lastUsedAt = this.createdAt;
        this.refCount = new AtomicInteger(1);
    }
}
