/*
 * Handles clicks on the series screen. Mode 0 opens the search overlay, blocks focus in the grid,
 * category list and nav rail, and keeps focus inside the search input. Any other mode closes the
 * search through SeriesActivity.hideSearch. The focusPending flag and the saved focusability
 * values are stored on the activity.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding;

public final class SeriesClickListener implements android.view.View.OnClickListener {
    public final SeriesActivity activity;
    /**
     * 0 opens the search; any other value closes it.
     */
    public final int mode;

    public SeriesClickListener(SeriesActivity seriesActivity, int i) {
        this.mode = i;
        this.activity = seriesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeriesActivity seriesActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The guard stops a repeated click from overwriting the saved focusability with
                // the blocked value that is set below.
                if (!seriesActivity.focusPending) {
                    seriesActivity.focusPending = true;

                    // Remember the current focusability, then block focus behind the search overlay
                    ActivitySeriesBinding binding = seriesActivity.binding;
                    seriesActivity.gridFocusability = binding.seriesGrid.getDescendantFocusability();

                    binding = seriesActivity.binding;
                    seriesActivity.categoryFocusability = binding.categoryList.getDescendantFocusability();

                    binding = seriesActivity.binding;
                    seriesActivity.navFocusability = binding.homeNavRail.rootView.getDescendantFocusability();

                    binding = seriesActivity.binding;
                    binding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    binding = seriesActivity.binding;
                    binding.categoryList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    binding = seriesActivity.binding;
                    binding.homeNavRail.rootView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    binding = seriesActivity.binding;
                    binding.seriesHeader.searchButton.setFocusable(false);
                }

                ActivitySeriesBinding binding2 = seriesActivity.binding;
                // The overlay is shown on every mode-0 click, even when focus was already blocked
                // by an earlier one.
                binding2.searchOverlay.setVisibility(View.VISIBLE);

                binding2 = seriesActivity.binding;

                EditText editText = binding2.searchInput;

                // Keep focus trapped in the search field
                editText.setNextFocusUpId(editText.getId());
                editText.setNextFocusDownId(editText.getId());
                editText.setNextFocusLeftId(editText.getId());
                editText.setNextFocusRightId(editText.getId());

                // Focus is requested from a task posted to the input's queue, so it runs after
                // this click handler returns.
                editText.post(new SearchInputFocusTask(editText, 1));
                break;
            default:
                int i2 = SeriesActivity.defaultMode;
                seriesActivity.hideSearch();
                break;
        }
    }
}
