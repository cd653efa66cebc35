/*
 * Calls View transition methods directly. On the first NoSuchMethodError it clears the matching
 * static flag, and later calls skip that method without error. The flags are shared by all
 * instances and are never set back to true.
 */
package app.core;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

public class ViewTransitionHelper extends Assertions {
    public static boolean setLeftTopRightBottomAvailable = true;
    public static boolean setTransitionVisibilityAvailable = true;
    public static boolean transformMatrixToGlobalAvailable = true;
    public static boolean transformMatrixToLocalAvailable = true;

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        // API 28 alone takes the superclass path for visibility instead of the direct call, and
        // the flag is not checked there.
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, visibility);
        } else if (setTransitionVisibilityAvailable) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                // From here on this method does nothing for the rest of the process.
                setTransitionVisibilityAvailable = false;
            }
        }
    }

    public void transformMatrixToGlobal(View view, Matrix globalMatrix) {
        if (transformMatrixToGlobalAvailable) {
            try {
                // The matrix is changed in place; if the method is missing it is left as it was
                // passed in.
                view.transformMatrixToGlobal(globalMatrix);
            } catch (NoSuchMethodError e) {
                transformMatrixToGlobalAvailable = false;
            }
        }
    }

    public void transformMatrixToLocal(View view, Matrix localMatrix) {
        if (transformMatrixToLocalAvailable) {
            try {
                view.transformMatrixToLocal(localMatrix);
            } catch (NoSuchMethodError e) {
                transformMatrixToLocalAvailable = false;
            }
        }
    }

    /**
     * A missing method leaves the view's bounds unchanged, with no error to the caller.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (setLeftTopRightBottomAvailable) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                setLeftTopRightBottomAvailable = false;
            }
        }
    }
}
