package app.core;

import android.view.View;

/**
 * Extends NestedScrollCallbacks with a dispatchNestedScroll that also takes a scroll type and an
 * int array.
 */
public interface NestedScrollTarget extends NestedScrollCallbacks {
    void dispatchNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
