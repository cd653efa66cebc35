/*
 * Runnable that performs one of three deferred UI steps on the series detail screen, chosen by the
 * action code: focusing the play button, hiding the loading overlay, or fitting the episodes grid.
 * The grid step sizes the RecyclerView to the decorated height of its first child, then returns a
 * GridLayoutManager to the first item. Each step reads the activity's binding when it runs, so it
 * acts on the views current at that time.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesDetailBinding;

public final class SeriesDetailLayoutTask implements Runnable {
    public final int action;
    public final SeriesDetailActivity activity;

    public SeriesDetailLayoutTask(SeriesDetailActivity seriesDetailActivity, int i) {
        this.action = i;
        this.activity = seriesDetailActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SeriesDetailActivity focusActivity = this.activity;
                int i = SeriesDetailActivity.defaultIndex;
                // Skips focusing once the activity is finishing or destroyed, so a late run does
                // not touch a closing screen.
                if (!focusActivity.isFinishing() && !focusActivity.isDestroyed()) {
                    ActivitySeriesDetailBinding activitySeriesDetailBinding = focusActivity.binding;
                    activitySeriesDetailBinding.playButton.requestFocus();
                }
                return;
            case 1:
                SeriesDetailActivity loadedActivity = this.activity;
                ActivitySeriesDetailBinding activitySeriesDetailBinding2 = loadedActivity.binding;
                // The overlay also stops taking layout space.
                activitySeriesDetailBinding2.loadingOverlay.setVisibility(View.GONE);
                return;
            default:
                SeriesDetailActivity gridActivity = this.activity;
                ActivitySeriesDetailBinding activitySeriesDetailBinding3 = gridActivity.binding;
                // With no attached children, nothing is resized or scrolled.
                View childAt = activitySeriesDetailBinding3.episodesGrid.getChildAt(0);
                if (childAt != null) {
                    ActivitySeriesDetailBinding activitySeriesDetailBinding4 = gridActivity.binding;
                    RecyclerView episodesGrid = activitySeriesDetailBinding4.episodesGrid;
                    // Fit the grid's height to the bounds of its first child
                    if (childAt.getHeight() > 0) {
                        Rect rect = new Rect();
                        // Decorated bounds add item decoration insets and margins to the child's
                        // own size; a 200 px child with 8 px top and bottom margins gives 216.
                        episodesGrid.getLayoutManager().getDecoratedBoundsWithMargins(childAt, rect);
                        int height = rect.height();
                        if (height > 0) {
                            ViewGroup.LayoutParams layoutParams = episodesGrid.getLayoutParams();
                            // Layout params are replaced only when the height differs, avoiding a
                            // needless relayout.
                            if (layoutParams == null || layoutParams.height != height) {
                                ViewGroup.LayoutParams layoutParams2 = episodesGrid.getLayoutParams();
                                if (layoutParams2 != null) {
                                    if (layoutParams2 instanceof LinearLayout.LayoutParams) {
                                        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) layoutParams2;
                                        layoutParams3.height = height;
                                        // Clearing the weight under a LinearLayout parent stops
                                        // leftover space from stretching the fixed height.
                                        layoutParams3.weight = 0.0f;
                                        episodesGrid.setLayoutParams(layoutParams2);
                                    } else {
                                        layoutParams2.height = height;
                                        episodesGrid.setLayoutParams(layoutParams2);
                                    }
                                }
                            }
                        }
                    }
                    ActivitySeriesDetailBinding activitySeriesDetailBinding5 = gridActivity.binding;
                    RecyclerView.LayoutManager layoutManager = activitySeriesDetailBinding5.episodesGrid.getLayoutManager();
                    // Only a GridLayoutManager is scrolled back to item 0 at offset 0.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        gridLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
                return;
        }
    }
}
