/*
 * Handles a click on the movie detail screen with one of four behaviours, chosen by the action
 * code given at construction: 0 plays, 1 clears saved progress and plays from the start, 2 opens
 * the trailer dialog, and any other code toggles the favorite. Each branch reads and updates state
 * held on the MovieDetailActivity passed in.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.MovieDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

import org.json.JSONObject;

import kotlin.text.StringsKt;

/** Click handler for the movie detail buttons: play, restart from the beginning, trailer and favorite. */
public final class MovieDetailClickListener implements View.OnClickListener {
    public final int action;
    public final MovieDetailActivity activity;

    public MovieDetailClickListener(MovieDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.playMovie(false);
                return;
            case 1:
                // This movie's entry is removed from the progress JSON and written back under
                // movies_playback_progress before playMovie(true), so the stored progress holds
                // nothing for it when playback starts.
                String movieId = activity.movieId;
                JSONObject progress = activity.resumePositionStore.getPlaybackProgressJson();
                progress.remove(movieId);
                activity.resumePositionStore.prefs.edit().putString("movies_playback_progress", progress.toString()).apply();
                activity.playMovie(true);
                return;
            case 2:
                String youtubeId = YoutubeHelper.parseYoutubeId(activity.movieDetails != null ? activity.movieDetails.youtubeTrailerId : null);
                // Covers both a null id and one that is empty or only whitespace, and shows a
                // short message instead of a dialog.
                if (youtubeId == null || StringsKt.isBlank(youtubeId)) {
                    Toast.makeText(activity, R.string.trailer_not_available, Toast.LENGTH_SHORT).show();
                    return;
                } else if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    // A dialog that is already showing blocks a second trailer from opening.
                    return;
                } else {
                    activity.railController.setActive(false);
                    TrailerDialog trailerDialog = new TrailerDialog(activity, youtubeId);
                    trailerDialog.setOnDismissListener(new DismissCallback(activity, 0));
                    trailerDialog.show();
                    // Stored in loadingDialog so the isShowing check above rejects further trailer
                    // clicks while this one is open.
                    activity.loadingDialog = trailerDialog;
                    return;
                }
            default:
                // toggle returns true when the movie was added, which selects the added or the
                // removed message.
                boolean addedFavorite = activity.favoritesStore.toggle(activity.movieId);
                activity.updateFavoriteButton();
                IptvApi.showSideToast(activity, activity.getString(addedFavorite ? R.string.movies_added_favorite : R.string.movies_removed_favorite), 1);
                return;
        }
    }
}
