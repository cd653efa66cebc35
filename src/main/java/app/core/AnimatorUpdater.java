/*
 * Animator listener that, on every animation frame, invalidates the parent of the action bar host
 * view reached through the adapter's delegate, so that parent redraws.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DelegatingAdapter adapter;
    public final View view;

    public AnimatorUpdater(DelegatingAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    /**
     * Requires the delegate to be an ActionBarHost whose host view has a parent.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((ActionBarHost) this.adapter.delegate).hostView.getParent()).invalidate();
    }
}
