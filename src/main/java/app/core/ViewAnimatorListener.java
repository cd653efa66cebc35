/*
 * On each animation frame, writes the animator's current float to a target chosen by mode: 0 sets
 * a GlowView's progress and redraws only its glow bounds, 1 sets a fade view's alpha, and any
 * other mode fades a ProgressRingView's ring.
 */
package app.core;

import android.animation.ValueAnimator;

/** Applies an animator's value to one of several targets, selected by {@code mode}. */
public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public ViewAnimatorListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                GlowView glowView = (GlowView) target;
                glowView.glowProgress = (Float) animation.getAnimatedValue();
                glowView.invalidate(glowView.glowBounds);
                break;
            }
            case 1:
                ((FadeAnimationHelper) target).fadeView.setAlpha((float) animation.getAnimatedValue());
                break;
            default: {
                ProgressRingView progressRingView = (ProgressRingView) target;
                float alpha = (float) animation.getAnimatedValue();
                // Paint takes an integer alpha, so the value is multiplied by 255 and truncated;
                // for example 0.5 gives 127.
                progressRingView.ringPaint.setAlpha((int) (alpha * 255.0f));
                progressRingView.ringAlpha = alpha;
            }
        }
    }
}
