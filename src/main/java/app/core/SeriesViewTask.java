/*
 * A Runnable that performs one deferred UI action on a SeriesActivity, chosen by taskId when it
 * runs. The actions focus the search field, the first grid cell or the selected category, clear
 * the focus-request flag, toggle a favorite after a long press, or expand or collapse the
 * navigation. Some actions post a follow-up task with another id to the same view, so the work
 * spreads over later passes of the view's message queue. All state is read from and written to the
 * activity's fields.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding;

import kotlin.collections.CollectionsKt;

public final class SeriesViewTask implements Runnable {
    /**
     * 0 search focus, 1 first grid cell with one retry, 2 selected category, 3 clear
     * focusRequested, 4 first grid cell without retry, 5 long-press favorite toggle, any other id
     * navigation expansion.
     */
    public final int taskId;
    public final SeriesActivity activity;

    public SeriesViewTask(SeriesActivity seriesActivity, int i) {
        this.taskId = i;
        this.activity = seriesActivity;
    }

    @Override
    public final void run() {
        View view;
        switch (this.taskId) {
            case 0:
                ActivitySeriesBinding activitySeriesBinding = this.activity.binding;
                // The search input gets focus only while the overlay is visible; otherwise nothing
                // happens.
                if (activitySeriesBinding.searchOverlay.getVisibility() == View.VISIBLE) {
                    ActivitySeriesBinding activitySeriesBinding2 = this.activity.binding;
                    activitySeriesBinding2.searchInput.requestFocus();
                    return;
                }
                return;
            case 1:
                ActivitySeriesBinding activitySeriesBinding3 = this.activity.binding;
                // RecyclerView returns null when no laid-out holder exists for that position, for
                // example before the first layout.
                RecyclerView.ViewHolder viewHolderForAdapterPosition = activitySeriesBinding3.seriesGrid.findViewHolderForAdapterPosition(0);
                if (viewHolderForAdapterPosition != null) {
                    view = viewHolderForAdapterPosition.itemView;
                } else {
                    view = null;
                }
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                ActivitySeriesBinding activitySeriesBinding4 = this.activity.binding;
                // Retries once later as task 4, which gives up quietly if the cell is still
                // missing.
                activitySeriesBinding4.seriesGrid.post(new SeriesViewTask(this.activity, 4));
                return;
            case 2:
                ActivitySeriesBinding activitySeriesBinding5 = this.activity.binding;
                RecyclerView.ViewHolder viewHolderForAdapterPosition2 = activitySeriesBinding5.categoryList.findViewHolderForAdapterPosition(this.activity.selectedIndex);
                if (viewHolderForAdapterPosition2 != null && (view = viewHolderForAdapterPosition2.itemView) != null) {
                    view.requestFocus();
                }
                ActivitySeriesBinding activitySeriesBinding6 = this.activity.binding;
                // Task 3 is always posted, whether or not focus was found, so focusRequested is
                // cleared after the category attempt.
                activitySeriesBinding6.categoryList.post(new SeriesViewTask(this.activity, 3));
                return;
            case 3:
                this.activity.focusRequested = false;
                if (ViewFinder.isTelevision(this.activity)) {
                    ActivitySeriesBinding activitySeriesBinding7 = this.activity.binding;
                    // FOCUS_AFTER_DESCENDANTS lets grid children take focus before the grid itself
                    // does; this happens only on television devices.
                    activitySeriesBinding7.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    return;
                }
                return;
            case 4:
                ActivitySeriesBinding activitySeriesBinding8 = this.activity.binding;
                RecyclerView.ViewHolder viewHolderForAdapterPosition3 = activitySeriesBinding8.seriesGrid.findViewHolderForAdapterPosition(0);
                if (viewHolderForAdapterPosition3 != null && (view = viewHolderForAdapterPosition3.itemView) != null) {
                    view.requestFocus();
                    return;
                }
                return;
            case 5:
                // Long press: toggle the favorite state of the focused series.
                View view2 = this.activity.pendingKeyView;
                if (view2 != null) {
                    ActivitySeriesBinding activitySeriesBinding9 = this.activity.binding;
                    RecyclerView recyclerView = activitySeriesBinding9.seriesGrid;
                    // -1 is RecyclerView.NO_POSITION, returned when the view is not an adapter
                    // item of the grid.
                    int pos = recyclerView.getChildAdapterPosition(view2);
                    if (pos != -1) {
                        PagedAdapter pagedAdapter = this.activity.seriesAdapter;
                        // getOrNull returns null for an out-of-range position instead of throwing.
                        SeriesItem seriesItem = (SeriesItem) CollectionsKt.getOrNull(pagedAdapter.items, pos);
                        if (seriesItem != null) {
                            FavoritesStore favoritesStore = this.activity.prefs;
                            // The return value picks the toast text: true shows the added message,
                            // false the removed message.
                            boolean zToggleFavorite = favoritesStore.toggleFavorite(seriesItem.id);
                            RecyclerView.Adapter adapter = this.activity.seriesAdapter;
                            // Redraws only the changed cell.
                            adapter.notifyItemChanged(pos);
                            SeriesContent seriesContent = this.activity.currentState;
                            if (seriesContent != null) {
                                // Category counts are recomputed from the current content after
                                // the favorite change, when content is loaded.
                                this.activity.updateCategoryCounts(seriesContent);
                            }
                            IptvApi.showSideToast(this.activity, this.activity.getString(zToggleFavorite ? R.string.series_added_favorite : R.string.series_removed_favorite), 1);
                        }
                    }
                }
                // These two lines run on every path through case 5, including when nothing was
                // toggled.
                this.activity.longPressFired = true;
                this.activity.keyRepeatRunnable = null;
                return;
            default:
                // Nothing happens while a focus request is pending. Focus in the grid collapses
                // the navigation; focus in the category list or nav rail expands it; focus
                // anywhere else leaves it unchanged.
                if (this.activity.focusRequested) {
                    return;
                }
                ActivitySeriesBinding activitySeriesBinding10 = this.activity.binding;
                if (this.activity.hasFocusWithin(activitySeriesBinding10.seriesGrid)) {
                    this.activity.setNavExpanded(false);
                    return;
                }
                ActivitySeriesBinding activitySeriesBinding11 = this.activity.binding;
                if (!this.activity.hasFocusWithin(activitySeriesBinding11.categoryList)) {
                    NavRailController navRailController2 = this.activity.navRailController;
                    if (!navRailController2.hasFocusWithin()) {
                        return;
                    }
                }
                this.activity.setNavExpanded(true);
                return;
        }
    }
}
