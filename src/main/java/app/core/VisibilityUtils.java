/*
 * Converts between Android View visibility values and small state codes, and applies a state to a
 * view. applyVisibilityState maps its argument through JsonUtils.toStateIndex, then detaches the
 * view from its parent or sets it VISIBLE, GONE or INVISIBLE. toOperationState and visibilityState
 * map a view's visibility back to a code.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public abstract class VisibilityUtils {
    public static final void applyVisibilityState(View view, int i) {
        int state = JsonUtils.toStateIndex(i);
        // Index 0 removes the view from its parent, and a view without a parent is left alone; 1
        // makes it VISIBLE (0), 2 GONE (8), 3 INVISIBLE (4); any other index does nothing.
        if (state == 0) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                if (androidx.fragment.app.l5.I8(2)) {
                    view.toString();
                    viewGroup.toString();
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    return;
                }
                if (androidx.fragment.app.l5.I8(2)) {
                    Objects.toString(view);
                }
                view.setVisibility(4);
                return;
            }
            if (androidx.fragment.app.l5.I8(2)) {
                Objects.toString(view);
            }
            view.setVisibility(8);
            return;
        }
        if (androidx.fragment.app.l5.I8(2)) {
            Objects.toString(view);
        }
        view.setVisibility(0);
    }

    public static int combineDimensions(int i, int i2, int i3) {
        return StateCodes.codeOf(i) + i2 + i3;
    }

    /**
     * VISIBLE (0) maps to 2, INVISIBLE (4) to 4 and GONE (8) to 3; any other value throws, for
     * example 5 gives "Unknown visibility 5".
     */
    public static int toOperationState(int i) {
        if (i == 0) {
            return 2;
        }
        if (i != 4) {
            if (i != 8) {
                throw new IllegalArgumentException(buildVisibilityMessage(i, "Unknown visibility "));
            }
            return 3;
        }
        return 4;
    }

    public static String buildVisibilityMessage(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static int visibilityState(View view) {
        // A VISIBLE view with alpha 0 shows nothing, so it gets 4, the same code as INVISIBLE.
        return (view.getAlpha() == 0.0f && view.getVisibility() == 0) ? 4 : toOperationState(view.getVisibility());
    }
}
