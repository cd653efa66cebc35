/*
 * Runs one of several deferred UI actions, chosen by action, on an untyped receiver with a
 * position and a payload. Each case casts the receiver and payload to the types it expects. The
 * cases focus a list item or post a scroll task, restore focus in the movies and series grids,
 * scroll a grid and focus a view, size a progress view to a percentage, and by default switch
 * TvActivity back to its current channel. The two constructors differ only in argument order.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;
import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final Object payload;
    public final int position;
    public final Object receiver;

    /**
     * Only the action values 2, 5, 6, 7 and 8 have their own case; any other value runs the
     * TvActivity branch.
     */
    public ViewActionRunnable(Object receiver, int position, Object payload, int action) {
        this.action = action;
        this.receiver = receiver;
        this.position = position;
        this.payload = payload;
    }

    public final void run() {
        Object payload = this.payload;
        int position = this.position;
        Object receiver = this.receiver;
        switch (this.action) {
            case 2:
                int i2 = HomeActivity.firstIndex;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) receiver;
                // If the view for position is laid out, focus it now. Otherwise post a
                // ScrollToPositionTask on the RecyclerView passed as payload.
                View child = linearLayoutManager.findViewByPosition(position);
                if (child != null) {
                    child.requestFocus();
                    return;
                } else {
                    ((RecyclerView) payload).post(new ScrollToPositionTask(position, 1, linearLayoutManager));
                    return;
                }
            case 5:
                int i3 = MoviesActivity.defaultSectionIndex;
                // The holder is null when the item at that position is not laid out. In that case
                // nothing is focused, but the grid's focusability below is still restored.
                RecyclerView.ViewHolder holder = ((RecyclerView) receiver).findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                ActivityMoviesBinding activityMoviesBinding = ((MoviesActivity) payload).binding;
                // FOCUS_AFTER_DESCENDANTS lets the grid's children take focus again; this runs
                // whether or not a holder was found.
                activityMoviesBinding.moviesGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return;
            case 6:
                int i4 = SeriesActivity.defaultMode;
                // Same steps as the movies case, applied to the series grid.
                RecyclerView.ViewHolder holder2 = ((RecyclerView) receiver).findViewHolderForAdapterPosition(position);
                if (holder2 != null) {
                    View view2 = holder2.itemView;
                    if (view2 != null) {
                        view2.requestFocus();
                    }
                }
                ActivitySeriesBinding activitySeriesBinding = ((SeriesActivity) payload).binding;
                activitySeriesBinding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return;
            case 7:
                int i5 = SeriesDetailActivity.defaultIndex;
                GridLayoutManager gridLayoutManager = (GridLayoutManager) receiver;
                // Brings the item at position to the start edge with no offset, then focuses the
                // payload view unless it or one of its descendants already has focus.
                gridLayoutManager.scrollToPositionWithOffset(position, 0);
                View view3 = (View) payload;
                if (!view3.hasFocus()) {
                    view3.requestFocus();
                    return;
                }
                return;
            case 8:
                View view4 = ((EpisodeViewHolder) receiver).progressView;
                // Here position is a percentage of the parent's width; 35 with a 400 px parent
                // gives 140 px. The parent must be a View, and it reads as 0 px wide until it has
                // been laid out.
                int width = (int) (((View) view4.getParent()).getWidth() * position / 100.0f);
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) payload;
                layoutParams.width = width;
                // The payload's layout params are mutated and reapplied, which makes the view lay
                // out again at the new width.
                view4.setLayoutParams(layoutParams);
                return;
            default:
                TvActivity tvActivity = (TvActivity) receiver;
                // The pending retry reference is cleared first, even when the activity is
                // destroyed or finishing and nothing else happens.
                tvActivity.retryRunnable = null;
                if (!tvActivity.isDestroyed()) {
                    if (!tvActivity.isFinishing()) {
                        // In this case, position carries the retry count.
                        tvActivity.retryCount = position;
                        // Fallback order: findCurrentChannel, then the first entry in channels
                        // whose channelId equals currentChannelId (compared null-safely), then the
                        // payload channel.
                        ChannelEntry findCurrentChannel = tvActivity.findCurrentChannel();
                        if (findCurrentChannel == null) {
                            Object match = null;
                            Iterator it = tvActivity.channels.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                if (Intrinsics.areEqual(((ChannelEntry) next).channelId, tvActivity.currentChannelId)) {
                                    match = next;
                                    break;
                                }
                            }
                            findCurrentChannel = (ChannelEntry) match;
                            if (findCurrentChannel == null) {
                                findCurrentChannel = (ChannelEntry) payload;
                            }
                        }
                        tvActivity.switchChannel(findCurrentChannel, false);
                        return;
                    }
                }
                return;
        }
    }

    public ViewActionRunnable(Object receiver, Object payload, int position, int action) {
        this.action = action;
        this.receiver = receiver;
        this.payload = payload;
        this.position = position;
    }
}
