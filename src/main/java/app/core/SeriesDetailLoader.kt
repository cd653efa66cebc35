package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.R
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeriesDetailActivity.loadSeriesDetail() {
    try {
        val d = withContext(Dispatchers.IO) { fetchSeriesDetail(this@loadSeriesDetail.request, this@loadSeriesDetail.seriesId) }
        seriesDetail = d
        // Fall back to the first season when the selected one is not part of the result
        if (d.seasons.none { it.seasonNumber == this@loadSeriesDetail.selectedSeasonNumber }) {
            // An empty season list selects season 1.
            selectedSeasonNumber = d.seasons.firstOrNull()?.seasonNumber ?: 1
        }
        updateHeader(d)
        bindDetail(d)
        hideLoading()
    } catch (e: Exception) {
        hideLoading()
        Toast.makeText(this@loadSeriesDetail, e.errorMessage(this@loadSeriesDetail, R.string.series_detail_error), Toast.LENGTH_LONG).show()
        // Any failure, including the fetch, hides the loader, shows a toast and closes the screen,
        // so it never stays open without data.
        finish()
    }
}
