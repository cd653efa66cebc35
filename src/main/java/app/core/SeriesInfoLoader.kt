/*
 * Reloads the series catalog from the cache for the current server and user, or from the
 * activity's current state if nothing is cached. It filters the catalog and passes it to the
 * activity.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.SeriesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class SeriesInfoLoader(
    private val activity: SeriesActivity,
) {
    suspend fun load() {
        val prefs = activity.sessionManager!!
        val key = prefs.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT) + "|" +
            prefs.getUsername().trim().lowercase(Locale.ROOT)
        val cached = withContext(Dispatchers.IO) { loadSeriesInfoKey(activity, key) }
        // Returns early, changing nothing, when there is neither a cache nor a current state.
        val fallback = cached ?: activity.currentState ?: return
        val filtered = activity.seriesRepository!!.filterSeries(fallback)
        activity.updateState(filtered)
    }

    private suspend fun loadSeriesInfoKey(activity: SeriesActivity, key: String): SeriesContent? =
        CatalogHelper(activity, 1).loadSeries(key)
}
