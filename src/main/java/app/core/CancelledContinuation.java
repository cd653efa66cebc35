/*
 * An exceptional completion that marks a callback as cancelled. When no cause is given, it builds
 * a CancellationException that names the callback. It also exposes a static atomic updater over a
 * resumed flag that starts at 0.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    private volatile int _resumed = 0;

    public CancelledContinuation(Callback callback, Throwable th, boolean z) {
        // A null cause is replaced by a generic message; a non-null cause is passed on unchanged
        // together with the flag z.
        super(th == null ? new CancellationException("Continuation " + callback + " was cancelled normally") : th, z);
    }
}
