/*
 * Quintic ease-out that shifts t down by one and returns t^5 + 1; for example, 0.5 gives -0.03125
 * + 1 = 0.96875.
 */
package app.core;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
    public final int easingType;

    public QuintOutInterpolator(int easingType) {
        this.easingType = easingType;
    }

    @Override
    public float getInterpolation(float t) {
        if (easingType == 0) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        } else {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    }
}
