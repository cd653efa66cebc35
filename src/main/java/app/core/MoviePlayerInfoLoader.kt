/*
 * Fetches details for the activity's stream and fills in only the title, plot and poster the
 * activity still lacks, then refreshes the info overlay.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.MoviePlayerActivity

internal class MoviePlayerInfoLoader(
    private val activity: MoviePlayerActivity,
) {
    suspend fun load() {
        // runCatching turns a failed fetch into null, so no field changes but the overlay is still
        // refreshed.
        val result = runCatching {
            activity.movieInfoFetcher.movieInfo(activity.streamId)
        }
        // Only fill in the fields the activity does not already have.
        result.getOrNull()?.let { info ->
            if (activity.title.isBlank()) {
                activity.title = info.name
            }
            if (activity.plot.isBlank()) {
                activity.plot = info.plot
            }
            if (activity.posterUrl.isNullOrBlank()) {
                activity.posterUrl = info.posterUrl
            }
        }
        activity.updateInfoOverlay()
    }
}
