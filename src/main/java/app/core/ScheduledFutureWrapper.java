/*
 * Joins a result future to the scheduled task behind it. Results, completion and cancellation come
 * from delegate, while delay and ordering come from scheduledFuture. A cancel reaches both, but
 * only when delegate accepts it.
 */
package app.core;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledFutureWrapper extends ProtoBase implements ScheduledFuture, RouteFuture, Future {

    public final AbstractFutureBase delegate;
    public final ScheduledFuture scheduledFuture;

    public ScheduledFutureWrapper(AbstractFutureBase abstractFutureBase, ScheduledFuture scheduledFuture) {
        this.delegate = abstractFutureBase;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final void deliverRoute(androidx.mediarouter.media.O0 o0, androidx.mediarouter.media.O2 o2) {
        this.delegate.deliverRoute(o0, o2);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        // The scheduled task is cancelled only after the delegate cancel succeeds. When delegate
        // refuses, the task is left alone and false is returned.
        boolean cancel = this.delegate.cancel(z);
        if (cancel) {
            this.scheduledFuture.cancel(z);
        }
        return cancel;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Ordering follows the scheduled task. The argument must be a Delayed, or the cast throws
        // ClassCastException.
        return this.scheduledFuture.compareTo((Delayed) obj);
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledFuture.getDelay(timeUnit);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        // Reads the delegate's stored value directly and is true only when that value is a
        // CancelledState.
        return this.delegate.value instanceof CancelledState;
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        // Both get forms block on delegate, not on the scheduled task.
        return this.delegate.get(j, timeUnit);
    }
}
