/*
 * Loading the class reads InterpolatorHolder.DEFAULT and creates a main-looper Handler with a
 * HandlerCallback; neither is stored in a field.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainHandlerHolder {
    public static final int DEFAULT_MODE = 0;

    static {
        LinearInterpolator interpolator = InterpolatorHolder.DEFAULT;
        new Handler(Looper.getMainLooper(), new HandlerCallback());
    }
}
