/*
 * A gate that threads wait on until another thread opens it. open wakes all waiters and close
 * re-arms the gate, and every method is synchronized on the instance.
 */
package app.core;

public final class ConditionVariable {
    public final HandlerClock clock;
    public boolean opened;

    public ConditionVariable(int i) {
        HandlerClock handlerClock = Defaults2.EMPTY;
        this.clock = handlerClock;
    }

    public final synchronized void block() throws InterruptedException {
        while (!this.opened) {
            wait();
        }
    }

    public final synchronized void blockUninterruptibly() {
        // Keeps waiting through interrupts, then restores the thread's interrupt flag once the
        // gate is open so callers still see it.
        boolean z = false;
        while (!this.opened) {
            try {
                wait();
            } catch (InterruptedException unused) {
                z = true;
            }
        }
        if (z) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized void close() {
        this.opened = false;
    }

    /**
     * Returns false when already open, so only the call that changes the state notifies waiters.
     */
    public final synchronized boolean open() {
        if (this.opened) {
            return false;
        }
        this.opened = true;
        notifyAll();
        return true;
    }
}
