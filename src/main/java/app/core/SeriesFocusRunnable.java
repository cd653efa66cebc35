/*
 * Moves focus on the series screen once layout has caught up. Mode 0 scrolls the series grid and
 * focuses an item there. Mode 2 scrolls the category list and posts a mode 1 runnable, which
 * focuses that category item and clears the activity's focusRequested flag. Any other mode focuses
 * a category item without scrolling or touching the flag. Posting after scrollToPosition matters
 * because a view holder exists only once its item has been laid out.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding;

/** Scrolls to and focuses an item on the series screen; mode selects the list and the step. */
public final class SeriesFocusRunnable implements Runnable {
    public final int mode;
    public final SeriesActivity activity;
    public final int position;

    /**
     * The arguments are activity, position, mode, with position coming before mode.
     */
    public SeriesFocusRunnable(SeriesActivity seriesActivity, int i, int i2) {
        this.mode = i2;
        this.activity = seriesActivity;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view;
        switch (this.mode) {
            case 0:
                SeriesActivity seriesActivity = this.activity;
                // While the nav rail is expanded, the grid is neither scrolled nor focused.
                if (seriesActivity.navRailExpanded) {
                    return;
                }
                ActivitySeriesBinding activitySeriesBinding = seriesActivity.binding;
                activitySeriesBinding.seriesGrid.scrollToPosition(this.position);
                // findViewHolderForAdapterPosition returns null until the scrolled-to item is laid
                // out, so the lookup is deferred to the grid's message queue.
                activitySeriesBinding.seriesGrid.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        ActivitySeriesBinding activitySeriesBinding2 = seriesActivity.binding;
                        RecyclerView.ViewHolder gridHolder = activitySeriesBinding2.seriesGrid.findViewHolderForAdapterPosition(SeriesFocusRunnable.this.position);
                        // If the item still has no holder, focus stays where it was.
                        if (gridHolder == null) {
                            return;
                        }
                        View view2 = gridHolder.itemView;
                        if (view2 == null) {
                            return;
                        }
                        view2.requestFocus();
                    }
                });
                return;
            case 1:
                SeriesActivity seriesActivity2 = this.activity;
                ActivitySeriesBinding activitySeriesBinding3 = seriesActivity2.binding;
                RecyclerView.ViewHolder categoryHolder = activitySeriesBinding3.categoryList.findViewHolderForAdapterPosition(this.position);
                if (categoryHolder != null && (view = categoryHolder.itemView) != null) {
                    view.requestFocus();
                }
                // The flag is cleared whether or not a holder was found.
                seriesActivity2.focusRequested = false;
                return;
            case 2:
                SeriesActivity seriesActivity3 = this.activity;
                ActivitySeriesBinding activitySeriesBinding4 = seriesActivity3.binding;
                activitySeriesBinding4.categoryList.scrollToPosition(this.position);
                ActivitySeriesBinding activitySeriesBinding5 = seriesActivity3.binding;
                // Chains into mode 1 for the same position, so focus is requested after the list
                // has scrolled.
                activitySeriesBinding5.categoryList.post(new SeriesFocusRunnable(seriesActivity3, this.position, 1));
                return;
            default:
                SeriesActivity seriesActivity4 = this.activity;
                ActivitySeriesBinding activitySeriesBinding6 = seriesActivity4.binding;
                RecyclerView.ViewHolder focusHolder = activitySeriesBinding6.categoryList.findViewHolderForAdapterPosition(this.position);
                if (focusHolder != null && (view = focusHolder.itemView) != null) {
                    view.requestFocus();
                }
                return;
        }
    }
}
