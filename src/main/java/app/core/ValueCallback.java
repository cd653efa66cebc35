/*
 * Single-method callback that takes an int and an arbitrary object.
 */
package app.core;

public interface ValueCallback {
    void onEvent(int i, Object obj);
}
