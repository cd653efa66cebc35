/*
 * Fetches the series details and flattens each season's episodes into one list, sorted by season
 * and then by episode. It restores the requested episode's index and then starts playback. Missing
 * details or any other exception hide the seek buttons and clear the player's pending action.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.SeriesPlayerActivity
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class SeriesEpisodeLoader(
    private val activity: SeriesPlayerActivity
) {
    suspend fun load() {
        try {
            val client = activity.streamUrlBuilder
            val seriesId = activity.seriesId
            val detail = client.getSeriesInfo(seriesId) ?: throw IOException("Could not load series information")
            val list = ArrayList<Episode>()
            for (season in detail.seasons.sortedWith(SeriesSortComparator(16))) {
                list.addAll(season.episodes.sortedWith(SeriesSortComparator(17)))
            }
            activity.episodes = list
            activity.currentIndex = activity.indexOfEpisode(activity.season, activity.episodeNum, activity.episodeId)
            val current = activity.episodes.getOrNull(activity.currentIndex)
            if (current != null && current.durationSecs > 0) {
                // Seconds become milliseconds, e.g. 1500 s gives 1500000 ms; a non-positive
                // duration leaves the fallback untouched.
                activity.player.fallbackDurationMs = (current.durationSecs * 1000L).coerceAtLeast(0L)
            }
            activity.updateNavButtons()
            activity.playNextEpisode()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            activity.player.setSeekButtonsVisible(false, false)
            activity.player.setPendingAction(null, null, null, null)
        }
    }
}
