/*
 * One animator listener with two behaviours picked by the constructor: mode 0 wraps a View and
 * mode 1 wraps a ViewFadeAnimation. In mode 0 it may give the view a hardware layer while the
 * animation runs, then removes it and restores full alpha at the end. In mode 1 it remembers a
 * cancel so that the next end callback is skipped once; otherwise it settles the fade's state from
 * the final animated value.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.WeakHashMap;

public final class LayerAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    /**
     * In mode 0, true when onAnimationStart changed the layer type and onAnimationEnd must reset
     * it; in mode 1, true after a cancel until the next end clears it.
     */
    public boolean layerChanged = false;
    public final Object target;

    public LayerAnimatorListener(View view) {
        super();
        this.mode = 0;
        this.target = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                this.layerChanged = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Alpha goes back to 1 at the end, whatever value the animation stopped at.
                ViewProperties.impl.setAlpha((View) this.target, 1.0f);
                if (this.layerChanged) {
                    ((View) this.target).setLayerType(0, null);
                    return;
                }
                return;
            default:
                // Android calls onAnimationEnd after onAnimationCancel, so this skips settling a
                // cancelled fade and clears the flag for the next run.
                if (this.layerChanged) {
                    this.layerChanged = false;
                    return;
                }
                ViewFadeAnimation viewFadeAnimation = (ViewFadeAnimation) this.target;
                // A final value of 0 marks the fade as finished hidden and updates visibility; any
                // other value sets state 2 and redraws.
                if (((Float) viewFadeAnimation.animator.getAnimatedValue()).floatValue() == 0.0f) {
                    viewFadeAnimation.state = 0;
                    viewFadeAnimation.updateVisibility(0);
                    return;
                } else {
                    viewFadeAnimation.state = 2;
                    viewFadeAnimation.view.invalidate();
                    return;
                }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                WeakHashMap map = ViewRegistry.tagMap;
                // Switches only when needsHardwareLayer agrees and the view has no layer yet (type
                // 0), so a layer set elsewhere is left alone and never reset at the end.
                if (ViewHelper.needsHardwareLayer((View) this.target) && ((View) this.target).getLayerType() == 0) {
                    this.layerChanged = true;
                    ((View) this.target).setLayerType(2, null);
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    public LayerAnimatorListener(ViewFadeAnimation viewFadeAnimation) {
        super();
        this.mode = 1;
        this.target = viewFadeAnimation;
    }
}
