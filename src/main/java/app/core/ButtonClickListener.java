package app.core;

import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * The action buttons of the series detail screen, by kind: 0 plays (or resumes) an episode, 1
 * opens the season picker, 2 shows the trailer, any other value toggles the favourite.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final SeriesDetailActivity activity;
    public final int kind;

    public ButtonClickListener(SeriesDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SeriesDetailActivity activity = this.activity;
        SeriesDetail detail = activity.seriesDetail;
        switch (this.kind) {
            case 0: {
                if (detail == null) {
                    return;
                }
                // The same episode the button names: the latest one watched in this season, else
                // the latest one overall, else episode 1 of the selected season.
                EpisodeProgress progress = activity.prefs.findLatestEntryOfType(activity.seasonNumber, activity.getSeriesId());
                if (progress == null) {
                    progress = activity.prefs.findLatestEntry(activity.getSeriesId());
                }
                int season = progress != null ? progress.season : activity.seasonNumber;
                int episodeNumber = progress != null ? progress.episode : 1;
                Episode episode = activity.findEpisode(season, episodeNumber);
                if (episode != null) {
                    activity.openEpisode(episode);
                }
                return;
            }
            case 1: {
                if (detail == null) {
                    return;
                }
                List<Integer> seasons = new ArrayList<>();
                for (Season season : detail.seasons) {
                    seasons.add(season.number);
                }
                new SeasonPickerDialog(activity, seasons, activity.seasonNumber, new SeriesDetailCallback(activity, 3)).show();
                return;
            }
            case 2: {
                String trailer = detail != null ? detail.youtubeTrailer : null;
                if (trailer == null || StringsKt.isBlank(trailer)) {
                    return;
                }
                // Only one trailer dialog is held at a time. The rail takes no input while it is
                // shown; DismissCallback gives it back and refocuses the screen.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                TrailerDialog dialog = new TrailerDialog(activity, trailer);
                dialog.setOnDismissListener(new DismissCallback(activity, 1));
                activity.loadingDialog = dialog;
                activity.railController.setActive(false);
                dialog.show();
                return;
            }
            default: {
                boolean favorite = activity.favoritesStore.toggleFavorite(activity.getSeriesId());
                activity.updateFavoriteButton();
                IptvApi.showSideToast(activity, activity.getString(favorite ? R.string.series_added_favorite : R.string.series_removed_favorite), 1);
                return;
            }
        }
    }
}
