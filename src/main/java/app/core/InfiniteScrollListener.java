/*
 * Reveals more of an already loaded list in a grid as the user scrolls down, one page at a time.
 * On each downward scroll it reads the last visible position from the GridLayoutManager and picks
 * the movie adapter of MoviesActivity when sectionType is 0, or the series adapter of
 * SeriesActivity otherwise. Once that position nears the revealed count, it raises loadedCount by
 * pageSize, capped at the item count, and notifies the adapter of the inserted range. The activity
 * passed in must be of the class that matches sectionType, or the cast fails.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;
import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    /**
     * A value of 0 selects the movie adapter; any other value selects the series adapter.
     */
    public final int sectionType;

    /**
     * Distance in items: a page is revealed once the last visible position is within twice this
     * value of loadedCount.
     */
    public final int visibleThreshold;
    public final LatinChannelActivity activity;

    public InfiniteScrollListener(final LatinChannelActivity activity, final int threshold, final int sectionType) {
        super();
        this.sectionType = sectionType;
        this.activity = activity;
        this.visibleThreshold = threshold;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        switch (this.sectionType) {
            case 0:
                // Only downward scrolls with a positive dy reveal more; upward or zero scrolls do
                // nothing.
                if (dy <= 0) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Any layout other than GridLayoutManager ends the handler without revealing
                // anything.
                final LinearLayoutManager gridLayoutManager = (layoutManager instanceof GridLayoutManager) ? (GridLayoutManager) layoutManager : null;
                if (gridLayoutManager == null) {
                    return;
                }
                final int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                final PagedAdapter movieAdapter = ((MoviesActivity) this.activity).movieAdapter;
                // Example: with loadedCount 40 and threshold 5, positions below 30 return here,
                // and position 30 or later goes on to reveal the next page.
                if (lastPosition < movieAdapter.loadedCount - this.visibleThreshold * 2) {
                    return;
                }
                if (movieAdapter.loadedCount < movieAdapter.items.size()) {
                    final PagedAdapter pagedAdapter = ((MoviesActivity) this.activity).movieAdapter;
                    if (pagedAdapter.loadedCount < pagedAdapter.items.size()) {
                        // Reveal the next page of already loaded items.
                        final int start = pagedAdapter.loadedCount;
                        // Example: with pageSize 20, loadedCount 40 and 50 items, loadedCount
                        // becomes 50 and 10 items starting at position 40 are announced.
                        pagedAdapter.notifyItemRangeInserted(start, (pagedAdapter.loadedCount = Math.min(pagedAdapter.pageSize + start, pagedAdapter.items.size())) - start);
                    }
                }
                return;
            default:
                if (dy <= 0) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                final LinearLayoutManager gridLayoutManager2 = (layoutManager2 instanceof GridLayoutManager) ? (GridLayoutManager) layoutManager2 : null;
                if (gridLayoutManager2 == null) {
                    return;
                }
                final int lastPosition2 = gridLayoutManager2.findLastVisibleItemPosition();
                final PagedAdapter seriesAdapter = ((SeriesActivity) this.activity).seriesAdapter;
                if (lastPosition2 < seriesAdapter.loadedCount - this.visibleThreshold * 2) {
                    return;
                }
                if (seriesAdapter.loadedCount < seriesAdapter.items.size()) {
                    final PagedAdapter pagedAdapter2 = ((SeriesActivity) this.activity).seriesAdapter;
                    if (pagedAdapter2.loadedCount < pagedAdapter2.items.size()) {
                        final int start2 = pagedAdapter2.loadedCount;
                        pagedAdapter2.notifyItemRangeInserted(start2, (pagedAdapter2.loadedCount = Math.min(pagedAdapter2.pageSize + start2, pagedAdapter2.items.size())) - start2);
                    }
                }
        }
    }
}
