/*
 * Clears an activity's dialog reference once the dialog is dismissed, with mode choosing which
 * activity subclass is handled. Mode 0 expects a MovieDetailActivity and mode 1 a
 * SeriesDetailActivity. Any other mode expects a TvActivity, and a mismatch throws
 * ClassCastException when the dialog closes.
 */
package app.core;

import android.content.DialogInterface;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;
import com.quarobex.latinchanneltviptvboxOne.MovieDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMovieDetailBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesDetailBinding;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final int mode;
    public final LatinChannelActivity activity;

    public DismissCallback(LatinChannelActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Both detail modes do the same three steps in order: drop the dialog reference, re-enable
        // the navigation rail, then post a layout task onto the trailer button.
        switch (this.mode) {
            case 0:
                MovieDetailActivity movieDetailActivity = (MovieDetailActivity) this.activity;
                // Nulling the field lets the activity tell that no loading dialog is showing any
                // more.
                movieDetailActivity.loadingDialog = null;
                NavRailController navRailController = movieDetailActivity.railController;
                navRailController.setActive(true);
                ActivityMovieDetailBinding activityMovieDetailBinding = movieDetailActivity.binding;
                // Posting defers the layout task until after the current message, when the
                // dismissed dialog no longer covers the screen.
                activityMovieDetailBinding.trailerButton.post(new MovieDetailLayoutTask(movieDetailActivity, 1));
                return;
            case 1:
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) this.activity;
                seriesDetailActivity.loadingDialog = null;
                NavRailController navRailController2 = seriesDetailActivity.railController;
                navRailController2.setActive(true);
                ActivitySeriesDetailBinding activitySeriesDetailBinding = seriesDetailActivity.binding;
                activitySeriesDetailBinding.trailerButton.post(new SeriesDetailLayoutTask(seriesDetailActivity, 0));
                return;
            // Only the EPG dialog reference is cleared here; the rail and the layout are left as
            // they are.
            default:
                ((TvActivity) this.activity).epgDialog = null;
                return;
        }
    }
}
