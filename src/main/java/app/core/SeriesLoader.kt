/*
 * Loads the series catalog in two stages. A cached copy, if there is one, is shown at once. A
 * network refresh, limited to two minutes, then replaces it. An error shows a toast only when no
 * series are visible. The sidebar is hidden and the default category is reselected unless the
 * coroutine was cancelled.
 */
package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.R
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import kotlin.coroutines.coroutineContext

internal class SeriesLoader(
    private val activity: SeriesActivity,
) {
    suspend fun load() {
        val loader = CatalogHelper(activity, 1)
        val prefs = activity.sessionManager!!
        val key = prefs.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT) + "|" +
            prefs.getUsername().trim().lowercase(Locale.ROOT)
        val fallback = withContext(Dispatchers.IO) { loadSeriesKey(loader, key) }
        // A refresh is required when there is no cache or the cache for this key is stale.
        // refreshSeries receives this flag.
        val needsRefresh = fallback == null || !loader.isCacheFresh(ContentType.SERIES, key)
        // Show the cached catalog right away, then refresh it.
        if (fallback != null) {
            activity.updateState(activity.seriesRepository!!.filterSeries(fallback))
            activity.setSidebarVisible(false)
            SeriesActivity.selectDefaultCategory(activity)
        }
        try {
            // 120_000 ms is two minutes. On timeout the result is null and the catalog already
            // shown stays.
            val refreshed = withTimeoutOrNull(120_000L) {
                refreshSeries(activity, needsRefresh)
            }
            if (refreshed != null) {
                activity.updateState(refreshed)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates rather than being reported as a load error.
            throw e
        } catch (e: Exception) {
            if (activity.visibleSeries.isEmpty()) {
                Toast.makeText(
                    activity,
                    ErrorMessages.forException(activity, e, R.string.series_load_error),
                    Toast.LENGTH_LONG,
                ).show()
            }
        } finally {
            // Skipped once cancelled, so a cancelled load leaves the sidebar and category
            // selection untouched.
            if (coroutineContext.isActive) {
                activity.setSidebarVisible(false)
                SeriesActivity.selectDefaultCategory(activity)
            }
        }
    }

    private suspend fun loadSeriesKey(loader: CatalogHelper, key: String): SeriesContent? = loader.loadSeries(key)

    private suspend fun refreshSeries(activity: SeriesActivity, required: Boolean): SeriesContent? =
        app.core.refreshSeries(activity, required)
}
