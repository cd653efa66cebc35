/*
 * Click handler for the movies screen whose kind selects the action: 0 closes search, and any
 * other value opens the search overlay. Opening stops the grid, the category list and the nav rail
 * from giving focus to their children. It records their previous settings on the activity and
 * keeps D-pad focus inside the search input.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding;

public final class MoviesClickListener implements View.OnClickListener {
    public final int kind;
    public final MoviesActivity activity;

    public MoviesClickListener(MoviesActivity moviesActivity, int i) {
        this.kind = i;
        this.activity = moviesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityMoviesBinding activityMoviesBinding;
        switch (this.kind) {
            case 0:
                this.activity.closeSearch();
                return;
            default:
                MoviesActivity moviesActivity = this.activity;
                // The current focusability is captured only on the first open. Without this guard,
                // a repeated open while searchActive is true would save the blocked setting over
                // the original values.
                if (!moviesActivity.searchActive) {
                    moviesActivity.searchActive = true;
                    ActivityMoviesBinding activityMoviesBinding10 = moviesActivity.binding;
                    // Each value is read before the matching FOCUS_BLOCK_DESCENDANTS call below,
                    // so the stored value is the setting from before search opened.
                    moviesActivity.gridFocusability = activityMoviesBinding10.moviesGrid.getDescendantFocusability();
                    ActivityMoviesBinding activityMoviesBinding11 = moviesActivity.binding;
                    moviesActivity.categoryFocusability = activityMoviesBinding11.categoryList.getDescendantFocusability();
                    ActivityMoviesBinding activityMoviesBinding12 = moviesActivity.binding;
                    moviesActivity.railFocusability = activityMoviesBinding12.homeNavRail.rootView.getDescendantFocusability();
                    ActivityMoviesBinding activityMoviesBinding13 = moviesActivity.binding;
                    // Children of the grid, category list and nav rail cannot take focus while
                    // searching.
                    activityMoviesBinding13.moviesGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    ActivityMoviesBinding activityMoviesBinding14 = moviesActivity.binding;
                    activityMoviesBinding14.categoryList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    ActivityMoviesBinding activityMoviesBinding15 = moviesActivity.binding;
                    activityMoviesBinding15.homeNavRail.rootView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    ActivityMoviesBinding activityMoviesBinding16 = moviesActivity.binding;
                    // The search button is made unfocusable as well, so it cannot take focus while
                    // search is open.
                    activityMoviesBinding16.moviesHeader.searchButton.setFocusable(false);
                }
                ActivityMoviesBinding activityMoviesBinding17 = moviesActivity.binding;
                // The overlay is shown on every open, even when search was already active.
                activityMoviesBinding17.searchOverlay.setVisibility(View.VISIBLE);
                ActivityMoviesBinding activityMoviesBinding18 = moviesActivity.binding;
                if (activityMoviesBinding18 == null) {
                    activityMoviesBinding = null;
                } else {
                    activityMoviesBinding = activityMoviesBinding18;
                }
                EditText editText = activityMoviesBinding.searchInput;
                // Pointing all four next-focus ids at the input itself keeps D-pad navigation from
                // moving focus out of it.
                int id = editText.getId();
                editText.setNextFocusUpId(id);
                editText.setNextFocusDownId(id);
                editText.setNextFocusLeftId(id);
                editText.setNextFocusRightId(id);
                // The focus task is posted to the input's message queue, so it runs after this
                // click handler has returned.
                editText.post(new SearchInputFocusTask(editText, 0));
                return;
        }
    }
}
