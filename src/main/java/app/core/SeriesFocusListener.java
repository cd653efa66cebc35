/*
 * Global focus listener for SeriesActivity whose id picks one of two behaviors. With id 0, every
 * focus change posts SeriesViewTask 6 on the binding's root. Any other id reacts only while the
 * search overlay is visible and focus lands on a view outside it; it then posts SeriesViewTask 0
 * on the search input.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding;

public final class SeriesFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int id;
    public final SeriesActivity activity;

    public SeriesFocusListener(SeriesActivity seriesActivity, int i) {
        this.id = i;
        this.activity = seriesActivity;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View newFocus) {
        // Both branches post their task instead of running it, so the task runs after this focus
        // change has been dispatched.
        switch (this.id) {
            case 0:
                ActivitySeriesBinding activitySeriesBinding = this.activity.binding;
                if (null == activitySeriesBinding) {
                    activitySeriesBinding = null;
                }
                // Runs on every focus change anywhere in the window, whatever view gains focus.
                activitySeriesBinding.root.post(new SeriesViewTask(this.activity, 6));
                return;
            default:
                ActivitySeriesBinding activitySeriesBinding2 = this.activity.binding;
                if (null == activitySeriesBinding2) {
                    activitySeriesBinding2 = null;
                }
                // A focus change to no view is ignored.
                if (activitySeriesBinding2.searchOverlay.getVisibility() != View.VISIBLE || newFocus == null) {
                    return;
                }
                SeriesActivity seriesActivity = this.activity;
                ActivitySeriesBinding activitySeriesBinding3 = seriesActivity.binding;
                if (null == activitySeriesBinding3) {
                    activitySeriesBinding3 = null;
                }
                // Focus moving within the overlay needs no action.
                if (seriesActivity.hasFocusWithin(activitySeriesBinding3.searchOverlay)) {
                    return;
                }
                ActivitySeriesBinding activitySeriesBinding4 = this.activity.binding;
                if (null == activitySeriesBinding4) {
                    activitySeriesBinding4 = null;
                }
                activitySeriesBinding4.searchInput.post(new SeriesViewTask(this.activity, 0));
                return;
        }
    }
}
