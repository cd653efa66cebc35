/*
 * Interface whose single method takes a KeyEvent and returns a boolean.
 */
package app.core;

import android.view.KeyEvent;

public interface KeyEventSuperDispatcher {
    boolean superDispatchKeyEvent(KeyEvent event);
}
