/*
 * Receives the outcome of loading a ContentHub for a ListenerHolder. On success it stores the hub,
 * builds a CatalogHelper from it, marks the manager available, and posts the new availability to
 * every pending listener on the manager's handler. On failure it hands the error to the manager.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class StateCallback extends CancellableHelper {
    public final ListenerHolder owner;

    public StateCallback(ListenerHolder listenerHolder) {
        this.owner = listenerHolder;
    }

    @Override
    public final void onState(ContentHub contentHub) {
        this.owner.castListener = contentHub;
        this.owner.sessionListener = new CatalogHelper(this.owner.castListener, new CatalogDefaults(), this.owner.manager.config);
        AvailabilityManager manager = this.owner.manager;
        ArrayList list = new ArrayList<>();
        // Mark as available and take the pending listeners under the write lock
        ((ReadWriteLock) manager.lock).writeLock().lock();
        // The copy and the clear happen together with the availability change under one lock.
        // Dispatch is posted after unlocking, so listeners are not called while the lock is held.
        try {
            manager.availability = 1;
            list.addAll(manager.pendingListeners);
            manager.pendingListeners.clear();
        } finally {
            ((ReadWriteLock) manager.lock).writeLock().unlock();
        }
        manager.handler.post(new ListenerDispatch(list, manager.availability, null));
    }

    @Override
    public final void onError(Throwable th) {
        this.owner.manager.dispatchError(th);
    }
}
