package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of a label's fade-out when the rail collapses: the label is hidden and its alpha restored.
 * A cancelled fade (the rail opened again) leaves the label as the new animation sets it.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final NavRailController controller;
    public final View view;
    public final int kind;
    private boolean cancelled;

    public FadeOutListener(NavRailController controller, View view, int kind) {
        this.controller = controller;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        controller.pendingAnimators.remove(animation);
        if (!cancelled && !controller.expanded) {
            view.setVisibility(View.GONE);
            view.setAlpha(1.0f);
        }
    }
}
