/*
 * Adapts a platform WindowInsetsAnimation to the AnimationTrack type. Progress, type mask,
 * fraction and duration all go straight to the wrapped object, while the superclass is given zero
 * and null values.
 */
package app.core;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationWrapper extends AnimationTrack {
    public final WindowInsetsAnimation mWrapped;

    public InsetsAnimationWrapper(WindowInsetsAnimation windowInsetsAnimation) {
        super(0, null, 0L);
        this.mWrapped = windowInsetsAnimation;
    }

    @Override // app.core.AnimationTrack
    public final float getInterpolatedProgress() {
        return this.mWrapped.getInterpolatedFraction();
    }

    @Override // app.core.AnimationTrack
    public final int getType() {
        return this.mWrapped.getTypeMask();
    }

    @Override // app.core.AnimationTrack
    public final void setProgress(float f) {
        this.mWrapped.setFraction(f);
    }

    @Override // app.core.AnimationTrack
    public final long getDuration() {
        return this.mWrapped.getDurationMillis();
    }
}
