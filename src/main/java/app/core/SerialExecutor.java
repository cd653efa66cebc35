/*
 * Queues tasks under one lock and hands them to the switching executor one at a time. execute()
 * wraps each task and starts scheduling only when nothing is pending; scheduleNext() takes the
 * next queued task, records it as pending and passes it on, leaving pending null once the queue is
 * empty.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Object lock = new Object();
    public final ArrayDeque queue = new ArrayDeque();
    public final SwitchingExecutor delegate;
    public Runnable pending;

    public SerialExecutor(SwitchingExecutor switchingExecutor) {
        this.delegate = switchingExecutor;
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.queue.poll();
            this.pending = runnable;
            if (runnable != null) {
                this.delegate.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.queue.add(new DispatchRunnable2(this, 0, runnable));
            if (this.pending == null) {
                scheduleNext();
            }
        }
    }
}
