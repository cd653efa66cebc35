/*
 * Callback that receives a lifecycle holder together with the event it reported.
 */
package app.core;

public interface OnStateChangedListener extends EventObserver {
    void onStateChanged(LifecycleHolder lifecycleHolder, LifecycleEvent lifecycleEvent);
}
