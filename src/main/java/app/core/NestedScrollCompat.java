/*
 * Static pass-throughs to the ViewParent nested-scrolling callbacks. Each one forwards its
 * arguments unchanged and returns the parent's answer where there is one. A parent sees these
 * calls in the platform's order: start, then accepted if start returned true, then pre-scroll and
 * scroll, then pre-fling and fling, and finally stop. In nestedPreScroll the parent writes into
 * consumed how much of the scroll it used.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

public abstract class NestedScrollCompat {
    public static void nestedPreScroll(ViewParent viewParent, View view, int i, int i2, int[] consumed) {
        viewParent.onNestedPreScroll(view, i, i2, consumed);
    }

    public static boolean startNestedScroll(ViewParent viewParent, View view, View view2, int i) {
        return viewParent.onStartNestedScroll(view, view2, i);
    }

    public static boolean nestedFling(ViewParent viewParent, View view, float f, float f2, boolean z) {
        return viewParent.onNestedFling(view, f, f2, z);
    }

    public static void nestedScroll(ViewParent viewParent, View view, int i, int i2, int i3, int i4) {
        viewParent.onNestedScroll(view, i, i2, i3, i4);
    }

    public static void stopNestedScroll(ViewParent viewParent, View view) {
        viewParent.onStopNestedScroll(view);
    }

    public static boolean nestedPreFling(ViewParent viewParent, View view, float f, float f2) {
        return viewParent.onNestedPreFling(view, f, f2);
    }

    public static void acceptNestedScroll(ViewParent viewParent, View view, View view2, int i) {
        viewParent.onNestedScrollAccepted(view, view2, i);
    }
}
