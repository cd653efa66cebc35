package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;

/**
 * Global focus listener of the movies screen. Kind 1 (TV) opens the category rail when focus is
 * in the categories or the navigation rail and closes it when focus is in the grid; kind 0 pulls
 * focus back into the search field when it leaves a visible search overlay. Both steps are posted
 * so they run after the focus change.
 */
public final class MoviesFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final MoviesActivity activity;
    public final int kind;

    public MoviesFocusListener(MoviesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (kind == 1) {
            activity.binding.getRoot().post(new MoviesViewTask(activity, 7));
            return;
        }
        if (activity.binding.searchOverlay.getVisibility() != View.VISIBLE || newFocus == null
                || activity.hasFocusWithin(activity.binding.searchOverlay)) {
            return;
        }
        activity.binding.searchInput.post(new MoviesViewTask(activity, 5));
    }
}
