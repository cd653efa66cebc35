/*
 * At class load it picks the API 29 helper on Android 10 and later and the base helper otherwise,
 * then routes view bound changes through it. TRANSLATION_ALPHA is a shared float property
 * descriptor.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewProperties {
    public static ViewTransitionHelper impl;
    public static final PropertyCompat TRANSLATION_ALPHA;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewTransitionHelperApi29();
        } else {
            impl = new ViewTransitionHelper();
        }
        TRANSLATION_ALPHA = new PropertyCompat("translationAlpha", 5, Float.class);
        new PropertyCompat("clipBounds", 6, Rect.class);
    }

    public static void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        impl.setLeftTopRightBottom(view, i, i2, i3, i4);
    }
}
