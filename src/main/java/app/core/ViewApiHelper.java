/*
 * Static pass-throughs to View methods for keyboard navigation clusters, default focus, explicit
 * focusability, autofill and tooltips. Each one forwards its arguments unchanged and returns the
 * View's own result, so behaviour matches calling the View directly.
 */
package app.core;

import android.view.View;
import android.view.autofill.AutofillId;

import java.util.Collection;

public abstract class ViewApiHelper {
    public static boolean isKeyboardNavigationCluster(View view) {
        return view.isKeyboardNavigationCluster();
    }

    public static int getImportantForAutofill(View view) {
        return view.getImportantForAutofill();
    }

    public static boolean isFocusedByDefault(View view) {
        return view.isFocusedByDefault();
    }

    public static boolean hasExplicitFocusable(View view) {
        return view.hasExplicitFocusable();
    }

    public static void setKeyboardNavigationCluster(View view, boolean isCluster) {
        view.setKeyboardNavigationCluster(isCluster);
    }

    public static void setFocusedByDefault(View view, boolean focusedByDefault) {
        view.setFocusedByDefault(focusedByDefault);
    }

    /**
     * Returns whether a default-focus view in the hierarchy took focus.
     */
    public static boolean restoreDefaultFocus(View view) {
        return view.restoreDefaultFocus();
    }

    /**
     * Adds the found cluster views to the caller's collection in place.
     */
    public static void addKeyboardNavigationClusters(View view, Collection<View> collection, int direction) {
        view.addKeyboardNavigationClusters(collection, direction);
    }

    /**
     * Looks for the next cluster after currentCluster in the given direction, returning null when
     * there is none.
     */
    public static View searchKeyboardNavigationCluster(View view, View currentCluster, int direction) {
        return view.keyboardNavigationClusterSearch(currentCluster, direction);
    }

    /**
     * The varargs hints reach the View as one array.
     */
    public static void setAutofillHints(View view, String ... autofillHints) {
        view.setAutofillHints(autofillHints);
    }

    public static void setImportantForAutofill(View view, int mode) {
        view.setImportantForAutofill(mode);
    }

    /**
     * Takes a view id, not a View object.
     */
    public static void setNextClusterForwardId(View view, int nextClusterForwardId) {
        view.setNextClusterForwardId(nextClusterForwardId);
    }

    public static int getNextClusterForwardId(View view) {
        return view.getNextClusterForwardId();
    }

    /**
     * Resolves the autofill mode to yes or no, unlike getImportantForAutofill, which returns the
     * raw mode constant.
     */
    public static boolean isImportantForAutofill(View view) {
        return view.isImportantForAutofill();
    }

    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }

    public static void setTooltipText(View view, CharSequence charSequence) {
        view.setTooltipText(charSequence);
    }
}
