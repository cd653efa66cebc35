/*
 * A Kotlin Function1 that reads and updates state on the SeriesDetailActivity it was built with:
 * its binding, focusedEpisodeIndex, seasonNumber and seriesDetail. The argument type depends on
 * kind: an Episode, a grid item View, or a Number. Every branch returns Unit.INSTANCE.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesDetailBinding;

/**
 * One callback for four actions on the series screen, chosen by kind: 0 opens an episode, 1
 * sizes and scrolls the episode grid, 2 shifts the content past the nav rail, and any other value
 * selects a season.
 */
public final class SeriesDetailCallback extends Lambda implements Function1 {
    public final int kind;
    public final SeriesDetailActivity activity;

    public SeriesDetailCallback(SeriesDetailActivity seriesDetailActivity, int i) {
        // 1 is the arity passed to Lambda, matching Function1.
        super(1);
        this.kind = i;
        this.activity = seriesDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        GridLayoutManager manager = null;
        SeriesDetailActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Episode episode = (Episode) obj;
                int i = SeriesDetailActivity.defaultIndex;
                activity.openEpisode(episode);
                return Unit.INSTANCE;
            case 1:
                // Fit the episode grid to one row and keep the focused row in view.
                View view = (View) obj;
                ActivitySeriesDetailBinding activitySeriesDetailBinding = activity.binding;
                RecyclerView recyclerView = activitySeriesDetailBinding.episodesGrid;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Any other kind of layout manager leaves manager null, so this branch then does
                // nothing.
                if (layoutManager instanceof GridLayoutManager) {
                    manager = (GridLayoutManager) layoutManager;
                }
                if (manager != null) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    // -1 is RecyclerView.NO_POSITION, meaning the view is not bound to an adapter
                    // item.
                    if (position != -1) {
                        // Resizing is skipped until the item has been measured, so the grid is
                        // never set to a zero height.
                        if (view.getHeight() > 0) {
                            Rect rect = new Rect();
                            // Decorated bounds include item decorations and margins, so the grid
                            // height becomes exactly one full row.
                            manager.getDecoratedBoundsWithMargins(view, rect);
                            int height = rect.height();
                            if (height > 0) {
                                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                                // The layout params are reassigned only when the height differs,
                                // which avoids a new layout pass on every focus change.
                                if (layoutParams == null || layoutParams.height != height) {
                                    ViewGroup.LayoutParams layoutParams2 = recyclerView.getLayoutParams();
                                    if (layoutParams2 != null) {
                                        if (layoutParams2 instanceof LinearLayout.LayoutParams) {
                                            layoutParams2.height = height;
                                            ((LinearLayout.LayoutParams) layoutParams2).weight = 0.0f;
                                            recyclerView.setLayoutParams(layoutParams2);
                                        } else {
                                            layoutParams2.height = height;
                                            recyclerView.setLayoutParams(layoutParams2);
                                        }
                                    }
                                }
                            }
                        }
                        int i2 = manager.getSpanCount();
                        // Clamped to at least 1 so the division below cannot divide by zero.
                        if (i2 < 1) {
                            i2 = 1;
                        }
                        // Example: position 9 with 4 spans gives row 2, and the scroll target is
                        // the row's first item, 8.
                        int i3 = position / i2;
                        // focusedEpisodeIndex holds a row number in this branch. The scroll is
                        // posted only when the row changes.
                        if (i3 != activity.focusedEpisodeIndex) {
                            activity.focusedEpisodeIndex = i3;
                            recyclerView.post(new ViewActionRunnable(manager, i3 * i2, view, 7));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                int intValue = ((Number) obj).intValue();
                Resources resources = activity.getResources();
                ActivitySeriesDetailBinding activitySeriesDetailBinding2 = activity.binding;
                View[] viewArr = {activitySeriesDetailBinding2.detailContent};
                // Example: a value of 200 with a collapsed rail size of 80 shifts the content by
                // 120; any value below 80 clamps to 0.
                int intValue2 = intValue - Integer.valueOf(resources.getDimensionPixelSize(R.dimen.home_nav_rail_collapsed)).intValue();
                if (intValue2 < 0) {
                    intValue2 = 0;
                }
                float f = intValue2;
                View view2 = viewArr[0];
                if (view2 != null) {
                    view2.setTranslationX(f);
                }
                return Unit.INSTANCE;
            default:
                int intValue3 = ((Number) obj).intValue();
                // The season label is always updated. The views and episodes are rebuilt only once
                // seriesDetail has loaded, so a null detail changes only the label.
                activity.seasonNumber = intValue3;
                ActivitySeriesDetailBinding activitySeriesDetailBinding3 = activity.binding;
                activitySeriesDetailBinding3.seasonButton.setText(activity.getString(R.string.season_label, Integer.valueOf(intValue3)));
                SeriesDetail seriesDetail = activity.seriesDetail;
                if (seriesDetail != null) {
                    activity.bindSeriesToViews(seriesDetail);
                    activity.renderEpisodes(seriesDetail);
                }
                return Unit.INSTANCE;
        }
    }
}
