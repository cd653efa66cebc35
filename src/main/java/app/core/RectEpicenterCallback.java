/*
 * Transition epicenter callback that reports one fixed Rect. In mode 0 the Rect is returned
 * unchanged, even when it is null or empty. In any other mode a null or empty Rect is reported as
 * null.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

public final class RectEpicenterCallback extends Transition.EpicenterCallback {
    public final Rect epicenter;
    public final int mode;

    public RectEpicenterCallback(int mode, Rect rect) {
        this.mode = mode;
        this.epicenter = rect;
    }

    @Override // android.transition.Transition.EpicenterCallback
    public final Rect onGetEpicenter(Transition transition) {
        // For example, a Rect with zero width gives null in mode 1 but is returned as is in mode
        // 0.
        switch (this.mode) {
            case 0:
                return this.epicenter;
            default:
                Rect rect = this.epicenter;
                if (rect == null || rect.isEmpty()) {
                    return null;
                }
                return this.epicenter;
        }
    }
}
