package app.core

import com.quarobex.latinchanneltviptvboxOne.SeriesPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesEpisodeLoader(
    private val activity: SeriesPlayerActivity
) {
    suspend fun load() {
        try {
            val client = activity.streamUrlBuilder
            val seriesId = activity.seriesId
            val detail = withContext(Dispatchers.IO) {
                SeriesDetailLoader2(client, seriesId).invoke()
            }
            val list = ArrayList<ChannelStreamer2>()
            // Seasons are sorted, then each season's episodes, so episodes stay grouped by season
            // in the flat list that index lookups use.
            for (season in detail.seasons.sortedWith(SeriesSortComparator(16))) {
                list.addAll(season.episodes.sortedWith(SeriesSortComparator(17)))
            }
            activity.episodes = list
            activity.currentIndex = activity.indexOfEpisode(activity.season, activity.episodeNum, activity.title)
            // getOrNull tolerates an index outside the list.
            val current = activity.episodes.getOrNull(activity.currentIndex)
            // Only a positive length is used, converted from seconds to ms: 1500 s gives 1,500,000
            // ms.
            if (current != null && current.seconds > 0) {
                activity.player.fallbackDurationMs = (current.seconds * 1000L).coerceAtLeast(0L)
            }
            activity.updateNavButtons()
            activity.startPlayback()
        } catch (error: Exception) {
            activity.player.setLoadingState(false, false)
            activity.player.setPendingAction(null, null, null, null)
        }
    }
}
