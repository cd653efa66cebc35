/*
 * Forwards each result or failure to a wrapped callback and then shuts down the executor it was
 * given.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends ResultCallback {
    public final ResultCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(ResultCallback resultCallback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = resultCallback;
        this.executor = threadPoolExecutor;
    }

    @Override // app.core.ResultCallback
    public final void onFailure(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailure(th);
        } finally {
            // The shutdown is in finally, so it happens even when the delegate throws.
            // ThreadPoolExecutor.shutdown rejects new tasks but lets already queued tasks finish.
            threadPoolExecutor.shutdown();
        }
    }

    @Override // app.core.ResultCallback
    public final void onResult(ContentHub contentHub) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onResult(contentHub);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
