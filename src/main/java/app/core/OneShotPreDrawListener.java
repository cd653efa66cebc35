/*
 * Waits for the host to report a measured size. Then it unregisters itself and hands that size to
 * the callback once.
 */
package app.core;

import android.view.ViewTreeObserver;

public final class OneShotPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener {
    public final ViewHost host;
    public final ViewTreeObserver observer;
    public final Callback callback;
    public boolean fired;

    public OneShotPreDrawListener(ViewHost host, ViewTreeObserver observer, Callback callback) {
        this.host = host;
        this.observer = observer;
        this.callback = callback;
    }

    @Override
    public final boolean onPreDraw() {
        MeasuredSize size = host.getSize();
        if (size != null) {
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            } else {
                host.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // Guards against a second resume if another pre-draw arrives before removal takes
            // effect.
            if (!fired) {
                fired = true;
                callback.resume(size);
            }
        }
        // Returning true lets every frame draw, including the ones before a size is known.
        return true;
    }
}
