/*
 * Removes a one-shot pre-draw listener when it is invoked, for example on completion or
 * cancellation. The Throwable argument is ignored.
 */
package app.core;

import android.view.ViewTreeObserver;

public final class PreDrawListenerRemover extends FunctionBase implements Mapper2 {
    public final ViewHost viewHost;
    public final ViewTreeObserver viewTreeObserver;
    public final OneShotPreDrawListener listener;

    public PreDrawListenerRemover(ViewHost viewHost, ViewTreeObserver viewTreeObserver, OneShotPreDrawListener oneShotPreDrawListener) {
        super(1);
        this.viewHost = viewHost;
        this.viewTreeObserver = viewTreeObserver;
        this.listener = oneShotPreDrawListener;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((Throwable) obj);
        return MediaUtils.unit;
    }

    /**
     * Removal runs the same way whether th is null or an error.
     */
    public final void invoke(Throwable th) {
        OneShotPreDrawListener listener = this.listener;
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        // A dead observer can no longer be used, so go through the view's current one
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(listener);
        } else {
            this.viewHost.view.getViewTreeObserver().removeOnPreDrawListener(listener);
        }
    }
}
