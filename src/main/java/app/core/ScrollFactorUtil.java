/*
 * Reads the platform's scaled horizontal and vertical scroll factors from a ViewConfiguration,
 * returning each value unchanged.
 */
package app.core;

import android.view.ViewConfiguration;

public abstract class ScrollFactorUtil {
    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }
}
