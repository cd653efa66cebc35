/*
 * Base for a dispatcher that runs queued tasks and shuts itself down through reference counting.
 * Subclasses supply the thread and the shutdown. Users are counted in the high half of
 * activeCount, and any non-user add sets closing.
 */
package app.core;

public abstract class CountedDispatcher extends Dispatcher {
    public boolean closing;
    public TaskQueue taskQueue;
    public long activeCount;

    public abstract Thread getThread();

    public abstract void shutdown();

    public void scheduleDelayed(long delayMilliseconds, Scheduler block) {
        DefaultDelayLoop.INSTANCE.scheduleDelayed(delayMilliseconds, block);
    }

    /**
     * Runs at most one task, the head of the queue, on the calling thread. It returns false when
     * there is no queue or the queue is empty, so callers can loop until it returns false.
     */
    public final boolean runNextTask() {
        if (taskQueue == null) return false;
        Task next = (Task) (taskQueue.isEmpty() ? null : taskQueue.removeFirst());
        if (next == null) return false;
        next.run();
        return true;
    }

    // Uses added with user == true are counted in the upper 32 bits, the others in the lower bits.
    public final void addRef(boolean user) {
        activeCount += user ? 1L << 32 : 1L;
        if (!user) closing = true;
    }

    public final void releaseRef() {
        // For example, two user adds give 2<<32, and two releases bring this to 0, which shuts
        // down if closing is set. With one extra non-user add the count stays at 1, so no shutdown
        // happens.
        if ((activeCount -= 1L << 32) <= 0L && closing) {
            shutdown();
        }
    }
}
