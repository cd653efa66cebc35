/*
 * Static forwarders to the Android window insets, insets animation and system bar controller
 * calls. Each passes its arguments straight through and keeps no state.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {
    public static WindowInsetsAnimation.Bounds createBounds(final Insets insets, final Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    /**
     * The arguments follow the platform constructor: a type mask, an interpolator and a duration
     * in milliseconds.
     */
    public static WindowInsetsAnimation createInsetsAnimation(final int n, final Interpolator interpolator, final long n2) {
        return new WindowInsetsAnimation(n, (Interpolator)interpolator, n2);
    }

    /**
     * n is the insets type mask that the given Insets are stored under in the builder.
     */
    public static void setInsets(final WindowInsets.Builder builder, final int n, final Insets insets) {
        builder.setInsets(n, insets);
    }

    public static void setSwipeTransientBars(final WindowInsetsController windowInsetsController) {
        // Hidden system bars reappear briefly on a swipe.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void noop() {
    }

    // Clears the light status bar appearance.
    public static void clearLightStatusBars(final WindowInsetsController windowInsetsController) {
        // setSystemBarsAppearance takes an appearance and then a mask, and it changes only the
        // mask bits, so this clears bit 8 and keeps the rest.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setLightStatusBars(final WindowInsetsController windowInsetsController) {
        // Uses the same mask as clearLightStatusBars, but sets the bit.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void setLightNavigationBars(final WindowInsetsController windowInsetsController) {
        // Sets bit 16 under mask 16 and leaves the status bar bit as it is.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
