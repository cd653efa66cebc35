/*
 * Pairs a manager with a task: start and unregister pass this handle to the manager, while close
 * passes the task to za.I1.
 */
package app.core;

public final class TaskHandle implements TaskControl {
    public final j00 task;
    public final j20 manager;

    public TaskHandle(j20 manager, j00 task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void close() {
        za.I1(this.task);
    }

    @Override
    public final void start() {
        j20 lifecycle = this.manager;
        lifecycle.O0(this);
    }

    @Override
    public final void unregister() {
        this.manager.I0(this);
    }
}
