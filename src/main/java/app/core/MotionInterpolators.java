/*
 * Holds three shared Interpolator constants, each created once at class load by
 * InterpolatorFactory from four float values.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class MotionInterpolators {
    public static final Interpolator decelerateInterpolator = InterpolatorFactory.create(0F, 0F, 0.2F, 1F);
    public static final Interpolator accelerateInterpolator = InterpolatorFactory.create(0.4F, 0F, 1F, 1F);
    public static final Interpolator standardInterpolator = InterpolatorFactory.create(0.4F, 0F, 0.2F, 1F);
}
