/*
 * Wraps another ExecutorService so that execution and lifecycle calls go straight to the delegate.
 * Submitting goes through AbstractExecutorService, which wraps each task with newTaskFor into an
 * ObservableFutureTask and then passes it to execute on the delegate. The three submit overrides
 * cast the result to ObservableFuture, and this holds only because both newTaskFor overrides
 * return that type. Shutdown, termination checks and awaitTermination report the delegate's state,
 * so shutting down this wrapper shuts down the delegate.
 */
package app.core;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService implements ObservableExecutorService {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        // fails fast on a null delegate
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object result) {
        // Executors.callable turns the runnable into a callable that returns the given result once
        // it has run.
        return new ObservableFutureTask(Executors.callable(runnable, result));
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        // Shows the wrapper's default identity followed by the delegate in brackets.
        return super.toString() + "[" + this.delegate + "]";
    }

    @Override
    public final Future submit(Runnable runnable) {
        // The cast succeeds because super.submit builds the task through newTaskFor above.
        return (ObservableFuture) super.submit(runnable);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new ObservableFutureTask(callable);
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return (ObservableFuture) super.submit(runnable, result);
    }

    @Override
    public final Future submit(Callable callable) {
        return (ObservableFuture) super.submit(callable);
    }
}
