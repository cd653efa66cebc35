package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * kind 8: a side toast's time is up; it slides out to the right (its width plus the margin), fades
 * and is removed from its parent. kind 9 is the removal at the end of that animation.
 */
public final class DelayedViewAction implements Runnable {
    public final int margin;
    public final int kind;
    public final View view;

    public DelayedViewAction(int margin, int kind, View view) {
        this.margin = margin;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                view.animate().cancel();
                view.animate().translationX((float) view.getWidth() + (float) margin).alpha(0.0F).setDuration(300L)
                        .withEndAction(new DelayedViewAction(margin, 9, view)).start();
                return;
            default:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
        }
    }
}
