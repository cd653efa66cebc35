/*
 * Loads the series detail for the screen, binds it to the views and lists the episodes of the
 * chosen season. Any failure other than cancellation shows a toast and closes the screen.
 */
package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.R
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun SeriesDetailActivity.loadSeriesDetail() {
    try {
        val d = movieRequest.getSeriesInfo(seriesId) ?: throw IOException("Could not load series information")
        seriesDetail = d
        // Fall back to the first season when the selected one is not part of the result
        if (d.seasons.none { it.number == this@loadSeriesDetail.seasonNumber }) {
            // When the series has no seasons at all, season 1 is used.
            seasonNumber = d.seasons.firstOrNull()?.number ?: 1
        }
        bindSeriesToViews(d)
        renderEpisodes(d)
        scheduleLoadingHide()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The loading hide is scheduled on the failure path too, before the toast and finish.
        scheduleLoadingHide()
        Toast.makeText(this@loadSeriesDetail, ErrorMessages.forException(this@loadSeriesDetail, e, R.string.series_detail_error), Toast.LENGTH_LONG).show()
        finish()
    }
}
