/*
 * Function2 class with two behaviours for MoviesActivity, chosen by index. Index 0 handles a
 * category pick. It records and highlights the index, clears the search query and its input,
 * applies the category and, on television devices, posts a focus runnable to the category list.
 * Any other index opens a movie: it moves the stream's trimmed id to the front of the recent
 * movies list in the favourites preferences, then starts the detail screen.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.content.Intent;

import com.quarobex.latinchanneltviptvboxOne.MovieDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding;

import java.util.ArrayList;
import java.util.List;

public final class MoviesSearchLambda extends Lambda implements Function2 {
    public final int index;
    public final MoviesActivity activity;

    public MoviesSearchLambda(MoviesActivity moviesActivity, int i) {
        super(2);
        this.index = i;
        this.activity = moviesActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                LiveCategory liveCategory = (LiveCategory) obj;
                int intValue = ((Number) obj2).intValue();
                MoviesActivity moviesActivity = this.activity;
                moviesActivity.selectedCategoryIndex = intValue;
                IntegerCallbackHolder integerCallbackHolder = moviesActivity.categoryAdapter;
                integerCallbackHolder.setSelected(intValue);
                MoviesActivity moviesActivity2 = this.activity;
                // The stored query and the visible input are both reset, so the two stay in step.
                moviesActivity2.searchQuery = "";
                ActivityMoviesBinding activityMoviesBinding = moviesActivity2.binding;
                activityMoviesBinding.searchInput.setText("");
                MoviesActivity moviesActivity3 = this.activity;
                moviesActivity3.applyCategory(liveCategory);
                if (ViewFinder.isTelevision(moviesActivity3)) {
                    ActivityMoviesBinding activityMoviesBinding2 = moviesActivity3.binding;
                    // Posting runs the focus runnable on a later pass of the UI thread, after this
                    // handler and the category change have completed.
                    activityMoviesBinding2.categoryList.post(new MoviesFocusRunnable(moviesActivity3, intValue, 3));
                }
                return Unit.INSTANCE;
            default:
                LiveStream liveStream = (LiveStream) obj;
                ((Number) obj2).intValue();
                MoviesActivity moviesActivity4 = this.activity;
                FavoritesStore favoritesStore = moviesActivity4.favoritesStore;
                favoritesStore.getClass();
                String trim = StringsKt.trim(liveStream.id).toString();
                // A blank id skips the history update but still opens the detail screen below.
                if (trim.length() != 0) {
                    List stringList = PendingState.getStringList(favoritesStore.prefs, "recent_movies");
                    // Editing a copy leaves the list read from preferences untouched; removing and
                    // then inserting at 0 keeps each id once, newest first.
                    ArrayList arrayList = new ArrayList(stringList);
                    arrayList.remove(trim);
                    arrayList.add(0, trim);
                    // History is capped at 50 entries; e.g. with 50 stored, adding a new id drops
                    // the oldest.
                    favoritesStore.put("recent_movies", CollectionsKt.take(arrayList, 50));
                }
                // The detail screen receives the untrimmed id, not the trimmed one stored in
                // history.
                moviesActivity4.startActivity(new Intent(moviesActivity4, MovieDetailActivity.class).putExtra("movie_id", liveStream.id));
                return Unit.INSTANCE;
        }
    }
}
