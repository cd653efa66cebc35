/*
 * Runs a wrapped Runnable as a future. If the task throws a RuntimeException or Error, the failure
 * is stored as the future's result, waiters are woken, and the exception is rethrown. describe()
 * reports the task's toString.
 */
package app.core;

import java.util.Objects;

public final class WrappedRunnable extends AbstractFutureBase implements Runnable {
    public final Runnable task;

    public WrappedRunnable(Runnable task) {
        super();
        Objects.requireNonNull(task);
        this.task = task;
    }

    @Override public final String describe() {
        return JsonUtils.concat("task=[", this.task.toString(), "]");
    }

    @Override public final void run() {
        try {
            this.task.run();
        }
        catch(RuntimeException | Error exception) {
            FailedResult failure = new FailedResult(exception);
            // The compare-and-set from null succeeds only if no result was set yet, so only the
            // first outcome is stored and waiters are notified once.
            if(AbstractFutureBase.atomicHelper.casResult(this, null, failure)) {
                AbstractFutureBase.notifyAllWaiters(this);
            }

            // Rethrowing lets the thread running this task see the exception too.
            throw exception;
        }
    }
}
