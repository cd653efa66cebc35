/*
 * Static helpers for View scroll indicators and root window insets; the indicator methods forward
 * straight to View.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewScrollCompat {
    public static void setScrollIndicators(View view, int i) {
        view.setScrollIndicators(i);
    }

    public static WindowInsetsCompat getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // getRootWindowInsets returns null while the view is not attached to a window, and that
        // null is passed back as is.
        if (rootWindowInsets == null) {
            return null;
        }
        // The wrapper is built with a null view. Its impl is then given the wrapper itself and the
        // view's root view before the wrapper is returned.
        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(null, rootWindowInsets);
        InsetsImpl windowInsetsCompatImpl = windowInsetsCompat.impl;
        windowInsetsCompatImpl.setRootWindowInsets(windowInsetsCompat);
        windowInsetsCompatImpl.copyRootViewBounds(view.getRootView());
        return windowInsetsCompat;
    }

    public static void setScrollIndicatorsDirected(View view, int i, int i2) {
        view.setScrollIndicators(i, i2);
    }

    public static int getScrollIndicators(View view) {
        return view.getScrollIndicators();
    }
}
