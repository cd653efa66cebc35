package app.core;

/**
 * Listener whose callbacks all default to no-ops.
 */
public interface LifecycleListener extends EventObserver {
    /**
     * Implementers override only the callbacks they need; the rest do nothing.
     */
    default void onShow() {
    }

    default void onHide() {
    }

    default void onDismiss() {
    }

    default void onReset() {
    }
}
