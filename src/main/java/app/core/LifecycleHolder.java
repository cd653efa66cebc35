/*
 * Gives access to one Lifecycle through getLifecycle; implementers choose the instance.
 */
package app.core;

public interface LifecycleHolder {
    Lifecycle getLifecycle();
}
