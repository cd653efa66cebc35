/*
 * Lifecycle holder whose getLifecycle returns the shared SharedLifecycle.INSTANCE on every call.
 */
package app.core;

public final class GlobalLifecycleOwner implements LifecycleHolder {
    @Override
    public final Lifecycle getLifecycle() {
        return SharedLifecycle.INSTANCE;
    }
}
