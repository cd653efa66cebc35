/*
 * View helpers. At class load it looks up View's computeFitSystemWindows method once by
 * reflection, and records whether the SDK is 27 or newer; it also tests whether a view's layout
 * direction is right-to-left.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public abstract class ViewUtils2 {
    public static final boolean SUPPORTS_COMPUTE_FIT_SYSTEM_WINDOWS = Build.VERSION.SDK_INT >= 27;

    public static final Method COMPUTE_FIT_SYSTEM_WINDOWS_METHOD;

    static {
        Method method;
        try {
            method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
        } catch (NoSuchMethodException unused) {
            // If the method is missing the field stays null, so callers must check it before
            // invoking.
            method = null;
        }
        COMPUTE_FIT_SYSTEM_WINDOWS_METHOD = method;
        if (method != null && !method.isAccessible()) {
            COMPUTE_FIT_SYSTEM_WINDOWS_METHOD.setAccessible(true);
        }
    }

    public static boolean isLayoutRtl(View view) {
        // Direction value 1 is right-to-left, matching View.LAYOUT_DIRECTION_RTL.
        return ViewIds.getLayoutDirection(view) == 1;
    }
}
