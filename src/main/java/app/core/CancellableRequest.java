/*
 * Undoes one registration of a CallbackRegistry with a BackPressDispatcher. cancel removes the
 * registry from the dispatcher's callback queue and clears the dispatcher's current pointer if it
 * points at this registry. It then drops this handle from the registry's listeners, and runs and
 * clears the registry's delegate.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CancellableRequest implements Cancellable {
    public final BackPressDispatcher owner;
    public final CallbackRegistry request;

    public CancellableRequest(BackPressDispatcher backPressDispatcher, CallbackRegistry callbackRegistry) {
        this.owner = backPressDispatcher;
        this.request = callbackRegistry;
    }

    @Override
    public final void cancel() {
        BackPressDispatcher backPressDispatcher = this.owner;
        TaskQueue taskQueue = backPressDispatcher.callbacks;
        CallbackRegistry callbackRegistry = this.request;
        taskQueue.remove(callbackRegistry);
        // Current is cleared only when it is this registry, so a different active registry stays
        // in place.
        if (Intrinsics.areEqual(backPressDispatcher.current, callbackRegistry)) {
            callbackRegistry.getClass();
            backPressDispatcher.current = null;
        }
        callbackRegistry.listeners.remove(this);
        Handle handle = callbackRegistry.delegate;
        if (handle != null) {
            ((ValueProvider) handle).invoke();
        }
        callbackRegistry.delegate = null;
    }
}
