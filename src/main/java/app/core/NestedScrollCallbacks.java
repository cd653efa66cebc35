/*
 * Declares the nested-scroll callbacks a view receives to start, accept, pre-scroll, scroll and
 * stop a nested scroll.
 */
package app.core;

import android.view.View;

public interface NestedScrollCallbacks {
    void onNestedPreScroll(View view, int i, int i2, int[] iArr, int i3);

    boolean onStartNestedScroll(View view, View view2, int i, int i2);

    void onNestedScrollAccepted(View view, View view2, int i, int i2);

    void onStopNestedScroll(View view, int i);

    void onNestedScroll(View view, int i, int i2, int i3, int i4, int i5);
}
