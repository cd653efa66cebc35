/*
 * Static wrappers around the platform WindowInsets.Builder. They create an empty builder or one
 * copied from existing insets, then set individual inset types on it.
 */
package app.core;

import android.graphics.Insets;

public abstract class WindowInsetsBuilderHelper {
    public static android.view.WindowInsets.Builder newBuilder() {
        return new android.view.WindowInsets.Builder();
    }

    public static android.view.WindowInsets.Builder newBuilderFrom(android.view.WindowInsets windowInsets) {
        return new android.view.WindowInsets.Builder(windowInsets);
    }

    /**
     * Each setter changes the builder in place and returns nothing, so callers keep using their
     * own builder reference.
     */
    public static void setMandatorySystemGestureInsets(android.view.WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setStableInsets(android.view.WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(android.view.WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    /**
     * Sets the system window insets; the helper's name leaves out the word Window.
     */
    public static void setSystemInsets(android.view.WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setTappableInsets(android.view.WindowInsets.Builder builder, Insets insets) {
        // Maps to setTappableElementInsets on the builder.
        builder.setTappableElementInsets(insets);
    }
}
