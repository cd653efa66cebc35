/*
 * Builds the matrix that maps a descendant view's coordinates into those of an ancestor group,
 * composing onto whatever outMatrix already holds.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewTransformUtils {

    public static final ThreadLocal threadLocalTempMatrix = new ThreadLocal<>();
    public static final ThreadLocal threadLocalMatrix = new ThreadLocal<>();

    // Accumulates the transform from the child's coordinates up to the given group's coordinates.
    public static void computeMatrixToGroup(ViewGroup parent, View child, Matrix outMatrix) {
        ViewParent grandParent = child.getParent();
        if (grandParent instanceof View) {
            View parentView = (View) grandParent;
            if (grandParent != parent) {
                // Ancestors are handled first, then each intermediate parent's scroll is
                // subtracted; the ancestor group's own position, scroll and matrix are never
                // applied.
                computeMatrixToGroup(parent, parentView, outMatrix);
                outMatrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
            }
        }
        // Because each step pre-multiplies, the child's own matrix and then its position act first
        // on a point.
        outMatrix.preTranslate(child.getLeft(), child.getTop());
        if (!child.getMatrix().isIdentity()) {
            outMatrix.preConcat(child.getMatrix());
        }
    }
}
