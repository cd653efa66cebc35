/*
 * Maps a descendant view's coordinates into a CoordinatorLayout's coordinate space, and provides
 * two thread-local holders for reusable objects.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorUtils {

    public static final ThreadLocal MATRIX_HOLDER = new ThreadLocal();

    public static final ThreadLocal RECT_HOLDER = new ThreadLocal();

    // Builds the matrix mapping the view's coordinates into the layout's coordinates.
    public static void offsetDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View view2 = (View) parent;
            // Recursing first builds the ancestors' transforms, then each level pre-applies its
            // own, so a point is transformed from the view outward.
            offsetDescendantMatrix(coordinatorLayout, view2, matrix);
            // Subtracts the parent's scroll, since scrolled content shifts where the child
            // appears.
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
