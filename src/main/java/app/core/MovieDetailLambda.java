/*
 * One Function1 class that carries three behaviours for MovieDetailActivity, chosen by the index
 * given at construction. Index 0 takes a width and slides the detail scroll view right by that
 * width minus the collapsed navigation rail size. Index 1 toggles a stream's favourite state and
 * returns the store's result. Any other index shows a loading toast, opens a new detail screen for
 * the given stream and finishes the current one.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.MovieDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMovieDetailBinding;

public final class MovieDetailLambda extends Lambda implements Function1 {
    public final int index;
    public final MovieDetailActivity activity;

    public MovieDetailLambda(MovieDetailActivity movieDetailActivity, int i) {
        super(1);
        this.index = i;
        this.activity = movieDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                int intValue = ((Number) obj).intValue();
                Resources resources = this.activity.getResources();
                ActivityMovieDetailBinding activityMovieDetailBinding = this.activity.binding;
                View detailScroll = activityMovieDetailBinding.detailScroll;
                // Clamped at 0 so the view never shifts left; e.g. 120 px minus a 200 px rail
                // gives -80, which becomes 0.
                int dimensionPixelSize = intValue - resources.getDimensionPixelSize(R.dimen.home_nav_rail_collapsed);
                if (dimensionPixelSize < 0) {
                    dimensionPixelSize = 0;
                }
                if (detailScroll != null) {
                    detailScroll.setTranslationX(dimensionPixelSize);
                }
                return Unit.INSTANCE;
            case 1:
                LiveStream movieRef = (LiveStream) obj;
                FavoritesStore favoritesStore = this.activity.favoritesStore;
                return favoritesStore.toggleFavorite(movieRef.id);
            default:
                LiveStream movieRef2 = (LiveStream) obj;
                Toast.makeText(this.activity, R.string.loading, Toast.LENGTH_SHORT).show();
                MovieDetailActivity movieDetailActivity = this.activity;
                // Calling finish after startActivity replaces this screen rather than stacking a
                // second detail screen above it.
                movieDetailActivity.startActivity(new Intent(movieDetailActivity, MovieDetailActivity.class).putExtra("movie_id", movieRef2.id));
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
