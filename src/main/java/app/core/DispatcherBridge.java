/*
 * Hands every dispatched runnable to taskDispatcher in DEFAULT mode and ignores the coroutine
 * context. taskDispatcher must be set before the first dispatch.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class DispatcherBridge extends DispatcherBase {
    public TaskDispatcher taskDispatcher;

    @Override
    public final void dispatch(CoroutineContext2 coroutineContext2, Runnable runnable) {
        TaskDispatcher taskDispatcher = this.taskDispatcher;
        AtomicLongFieldUpdater updater = TaskDispatcher.STATE_UPDATER;
        taskDispatcher.dispatchTask(runnable, TaskMode.DEFAULT);
    }
}
