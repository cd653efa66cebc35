/*
 * Lock-based versions of the atomic field updates an AbstractFutureBase needs for its waiters,
 * listeners and value. Each compare-and-swap and take operation synchronizes on the future object
 * itself, so for one future they exclude one another. The two plain writes on a Waiter take no
 * lock.
 */
package app.core;

public final class AtomicStateUpdater extends GeometryOps {
    /**
     * Takes the whole waiter stack: returns the previous head and leaves Waiter.NONE behind, so a
     * second call returns NONE.
     */
    @Override
    public final Waiter createVertex(AbstractFutureBase abstractFutureBase) {
        Waiter GRAPH_SOURCES;
        Waiter waiter = Waiter.NONE;
        synchronized (abstractFutureBase) {
            GRAPH_SOURCES = abstractFutureBase.waiters;
            if (GRAPH_SOURCES != waiter) {
                abstractFutureBase.waiters = waiter;
            }
        }
        return GRAPH_SOURCES;
    }

    /**
     * Swaps listeners to listener2 only if the field holds the very same reference as listener,
     * compared by identity and not by equals. Otherwise it returns false and changes nothing.
     */
    @Override
    public final boolean addEdge(AbstractFutureBase abstractFutureBase, Listener listener, Listener listener2) {
        synchronized (abstractFutureBase) {
            if (abstractFutureBase.listeners != listener) {
                return false;
            }
            abstractFutureBase.listeners = listener2;
            return true;
        }
    }

    @Override
    public final void mergeVertices(Waiter waiter, Waiter other) {
        waiter.next = other;
    }

    /**
     * The same compare-by-reference swap, applied to value.
     */
    @Override
    public final boolean setPayload(AbstractFutureBase abstractFutureBase, Object obj, Object obj2) {
        synchronized (abstractFutureBase) {
            if (abstractFutureBase.value != obj) {
                return false;
            }
            abstractFutureBase.value = obj2;
            return true;
        }
    }

    /**
     * Like createVertex but for listeners, leaving Listener.EMPTY behind.
     */
    @Override
    public final Listener getVertex(AbstractFutureBase abstractFutureBase) {
        Listener listener;
        Listener listener2 = Listener.EMPTY;
        synchronized (abstractFutureBase) {
            listener = abstractFutureBase.listeners;
            if (listener != listener2) {
                abstractFutureBase.listeners = listener2;
            }
        }
        return listener;
    }

    @Override
    public final void markOwner(Waiter waiter, Thread updateThread) {
        waiter.thread = updateThread;
    }

    /**
     * Reference compare-and-swap on the waiters head.
     */
    @Override
    public final boolean connect(AbstractFutureBase abstractFutureBase, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFutureBase) {
            if (abstractFutureBase.waiters != waiter) {
                return false;
            }
            abstractFutureBase.waiters = waiter2;
            return true;
        }
    }
}
