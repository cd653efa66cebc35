/*
 * No-argument callback for the movie player whose behavior depends on actionType. Type 0 saves
 * playback progress at most once every 30 seconds. Any other type deletes this movie's saved
 * progress from preferences and closes the activity.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.quarobex.latinchanneltviptvboxOne.MoviePlayerActivity;

import org.json.JSONObject;

public final class MoviePlayerAction extends Lambda implements Function0 {
    public final int actionType;
    public final MoviePlayerActivity activity;

    public MoviePlayerAction(MoviePlayerActivity activity, int i) {
        super(0);
        this.actionType = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MoviePlayerActivity moviePlayerActivity = this.activity;
        switch (actionType) {
            case 0:
                int i = MoviePlayerActivity.DEFAULT_VALUE;
                long currentTimeMillis = System.currentTimeMillis();
                // resumeCount holds the last save time in milliseconds; for example, a last save
                // at 10000 and now 35000 gives 25000, so nothing is saved.
                if (currentTimeMillis - moviePlayerActivity.resumeCount >= 30000) {
                    moviePlayerActivity.resumeCount = currentTimeMillis;
                    moviePlayerActivity.saveProgress();
                }
                break;
            default:
                AppPrefs appPrefs = moviePlayerActivity.progressStore;
                String str = moviePlayerActivity.movieId;
                JSONObject jSONObject = appPrefs.getPlaybackProgressJson();
                jSONObject.remove(str);
                // Writes the whole progress JSON back under movies_playback_progress with this
                // movie's entry removed; apply() stores it asynchronously.
                appPrefs.prefs.edit().putString("movies_playback_progress", jSONObject.toString()).apply();
                moviePlayerActivity.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
