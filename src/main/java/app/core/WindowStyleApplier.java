/*
 * Declares one callback that styles a window and its root view from a light and a dark color
 * scheme.
 */
package app.core;

import android.view.View;
import android.view.Window;

public interface WindowStyleApplier {
    void applyWindowStyle(ColorScheme lightScheme, ColorScheme darkScheme, Window window, View rootView, boolean shouldAddScrimOverlays, boolean lightBackground);
}
