package app.core;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Starts a side toast's slide-in once it has been laid out: from its own width plus the margin to
 * the right, to its place. Runs once.
 */
public final class SlideInLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final int margin;

    public SlideInLayoutListener(View view, int margin) {
        this.view = view;
        this.margin = margin;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        view.setTranslationX((float) view.getWidth() + (float) margin);
        view.setAlpha(1.0F);
        view.animate().translationX(0.0F).setDuration(400L).setInterpolator(new OvershootInterpolator(1.2F)).start();
    }
}
