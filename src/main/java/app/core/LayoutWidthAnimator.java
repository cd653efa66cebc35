/*
 * Runs on each frame of a width ValueAnimator: the animated Integer becomes the width in the held
 * layout params, which are set back on the view, and the controller is then told the new width.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Applies each animated width to the rail and reports it to the rail's width listener. */
public final class LayoutWidthAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams params;
    public final View view;
    public final NavRailController controller;

    public LayoutWidthAnimator(ViewGroup.LayoutParams params, View view, NavRailController controller) {
        this.params = params;
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int width = ((Integer) animation.getAnimatedValue()).intValue();
        params.width = width;
        // Setting the params again is what makes the view lay out at the new width; changing the
        // field alone does not request a layout.
        view.setLayoutParams(params);
        controller.notifyWidthChanged(Integer.valueOf(width));
    }
}
