/*
 * Builds the platform back-gesture callback by wrapping two start and progress handlers and two
 * invoke and cancel providers in one BackAnimationCallbackAdapter.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory instance = new BackCallbackFactory();

    public final OnBackInvokedCallback createBackInvokedCallback(Mapper2 onStarted, Mapper2 onProgressed, ValueProvider onInvoked, ValueProvider onCancelled) {
        return new BackAnimationCallbackAdapter(onStarted, onProgressed, onInvoked, onCancelled);
    }
}
