/*
 * Lifecycle observer tied to a cache key and a state store. On ON_DESTROY it clears attached and
 * unregisters itself, so the destroyed owner stops calling it.
 */
package app.core;

public final class StateObserver implements OnStateChangedListener {
    public final String cacheKey;
    public final StateStore store;
    public boolean attached;

    public StateObserver(String str, StateStore store) {
        this.cacheKey = str;
        this.store = store;
    }

    @Override
    public final void onStateChanged(LifecycleHolder lifecycleHolder, LifecycleEvent lifecycleEvent) {
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            lifecycleHolder.getLifecycle().removeObserver(this);
        }
    }
}
