/*
 * Transition listener that ignores every event except the end. At the end it detaches itself,
 * hides its own view and makes each view in the list visible.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public final class ViewVisibilityTransition implements TransitionCallback {
    public final View view;
    public final ArrayList views;

    public ViewVisibilityTransition(View view, ArrayList arrayList) {
        this.view = view;
        this.views = arrayList;
    }

    @Override
    public final void onTransitionStart() {
    }

    @Override
    public final void onTransitionCancel() {
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionEnd(TransitionBase transition) {
        // Removed first, so a later end on the same transition does not repeat the swap.
        transition.removeListener(this);
        View view = this.view;
        // 8 is View.GONE and 0 is View.VISIBLE.
        view.setVisibility(8);
        ArrayList arrayList = this.views;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(0);
        }
    }
}
