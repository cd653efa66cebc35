/*
 * Binds an image request to a view target and a lifecycle, and keeps the view's request manager
 * pointing at just one delegate. start registers this delegate and its target as lifecycle
 * observers, then cancels and unregisters whichever delegate the view held before. dispose returns
 * at once for an attached view; for a detached one it does the same takeover and then throws
 * CancellationException. restart cancels any pending clear job and launches a new one on the
 * immediate main context, then drops the manager's current disposable.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class ViewRequestDelegate implements ImageRequestDelegate {
    public final ImageRequestManager job;
    public final ImageLoadRequest request;
    public final ViewTarget target;
    public final Lifecycle lifecycle;
    public final Job registry;

    public ViewRequestDelegate(ImageRequestManager job, ImageLoadRequest request, ViewTarget viewTarget, Lifecycle lifecycle, Job job2) {
        this.job = job;
        this.request = request;
        this.target = viewTarget;
        this.lifecycle = lifecycle;
        this.registry = job2;
    }

    @Override // app.ImageRequestDelegate
    public final void restart() {
        // The manager is tied to the view and shared by every delegate for it, so the
        // pending-clear swap is done under its lock.
        ViewRequestManager requestManager = ViewRequestManagers.getRequestManager(this.target.view);
        synchronized (requestManager) {
            LaunchedJob pendingClear = requestManager.pendingClear;
            if (pendingClear != null) {
                MathUtils.cancel(pendingClear);
            }
            // Launch a job on the immediate main dispatcher that clears the view's request.
            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.DEFAULT;
            ExecutionContext immediate = MainDispatcherHolder.main.immediate;
            ClearRequestBlock block = new ClearRequestBlock(requestManager, null);
            // Since 2 & 1 is 0, this always picks the immediate main context.
            ExecutionContext context = (2 & 1) != 0 ? EmptyExecutionContext.INSTANCE : immediate;
            ExecutionContext combined = ViewFinder.combineContexts(EmptyExecutionContext.INSTANCE, context, true);
            DefaultDispatcher dispatcher = CoroutineDispatchers.DEFAULT;
            // If the combined context is not the default dispatcher and has no interceptor, the
            // default dispatcher is added.
            ExecutionContext launchContext = combined != dispatcher && combined.get(InterceptorKey.INSTANCE) == null ? combined.plus(dispatcher) : combined;
            LaunchedJob clearJob = new LaunchedJob(launchContext, true);
            clearJob.start(1, clearJob, block);
            // Kept so the next restart can cancel this job before launching another.
            requestManager.pendingClear = clearJob;
            requestManager.currentDisposable = null;
        }
    }

    @Override // app.ImageRequestDelegate
    public final void dispose() {
        ViewTarget viewTarget = this.target;
        if (viewTarget.view.isAttachedToWindow()) {
            return;
        }
        ViewRequestManager requestManager = ViewRequestManagers.getRequestManager(viewTarget.view);
        // Replace the view's current request with this one.
        ViewRequestDelegate current = requestManager.currentRequest;
        if (current != null) {
            // The previous delegate is cancelled and removed from its own lifecycle, which need
            // not be this one.
            MathUtils.cancel(current.registry);
            Lifecycle currentLifecycle = current.lifecycle;
            ViewTarget currentTarget = current.target;
            if (currentTarget != null) {
                currentLifecycle.removeObserver(currentTarget);
            }
            currentLifecycle.removeObserver(current);
        }
        requestManager.currentRequest = this;
        // The exception comes after the takeover, so the manager already refers to this delegate
        // when the caller sees it.
        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }

    @Override // app.ImageRequestDelegate
    public final void start() {
        Lifecycle lifecycle = this.lifecycle;
        lifecycle.addObserver(this);
        ViewTarget viewTarget = this.target;
        if (viewTarget != null) {
            // Removing first drops any earlier registration of the target before it is added
            // again.
            lifecycle.removeObserver(viewTarget);
            lifecycle.addObserver(viewTarget);
        }
        ViewRequestManager requestManager = ViewRequestManagers.getRequestManager(viewTarget.view);
        // Replace the view's current request with this one.
        ViewRequestDelegate current = requestManager.currentRequest;
        if (current != null) {
            MathUtils.cancel(current.registry);
            Lifecycle currentLifecycle = current.lifecycle;
            ViewTarget currentTarget = current.target;
            if (currentTarget != null) {
                currentLifecycle.removeObserver(currentTarget);
            }
            // Unregistering the old delegate stops it from getting more callbacks from its
            // lifecycle.
            currentLifecycle.removeObserver(current);
        }
        requestManager.currentRequest = this;
    }
}
