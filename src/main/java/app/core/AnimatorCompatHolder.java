/*
 * Picks an inset animation track when built: on API 30 and up it wraps a platform insets
 * animation, and below that it uses a fallback track made from the same type mask, interpolator
 * and duration.
 */
package app.core;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimatorCompatHolder {
    public AnimationTrack animator;

    public AnimatorCompatHolder(int typeMask, Interpolator interpolator, long durationMillis) {
        AnimationTrack animationTrack;
        if (Build.VERSION.SDK_INT >= 30) {
            animationTrack = new InsetsAnimationWrapper(InsetsCompat.createInsetsAnimation(typeMask, interpolator, durationMillis));
        } else {
            animationTrack = new AnimationUtils2(typeMask, interpolator, durationMillis);
        }
        this.animator = animationTrack;
    }
}
