/*
 * Shows cached TV channels at once when present, then loads fresh ones for up to two minutes and
 * replaces the list if they arrive. The reload is forced only when nothing is cached or the cache
 * is stale. Progress is hidden and loading is marked finished whether the fresh load succeeds,
 * times out or fails.
 */
package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.R
import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale

class TvChannelLoader(
    private val activity: TvActivity
) {
    suspend fun load() {
        val channelCache = CatalogHelper(activity, 1)
        val host = activity.channelStore
        val cacheKey = host.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT) +
            "|" +
            host.getUsername().trim().lowercase(Locale.ROOT)
        val loaded = withContext(Dispatchers.IO) { channelCache.loadTv(cacheKey) }
        val shouldFetch = loaded == null || !channelCache.isCacheFresh(ContentType.TV, cacheKey)
        if (loaded != null) {
            activity.showChannels(
                activity.playlistLoader.filterTv(loaded)
            )
            activity.setProgressVisible(visible = false)
            TvActivity.onLoadingFinished(activity)
            TvActivity.refreshChannelList(activity)
        }
        try {
            // The fresh load is limited to two minutes.
            val fresh = withTimeoutOrNull(120000L) {
                TvStartLoader(
                    activity = activity,
                    forceReload = shouldFetch
                ).load()
            }
            // Null means the timeout elapsed, so the cached list shown above stays.
            if (fresh != null) {
                activity.showChannels(fresh)
                TvActivity.refreshChannelList(activity)
            }
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            // With no playlist yet, the error is shown and the list is emptied; otherwise the
            // existing channels are kept.
            if (activity.playlist == null) {
                Toast.makeText(activity, ErrorMessages.forException(activity, error, R.string.tv_load_error), Toast.LENGTH_LONG).show()
                activity.binding.channelList.adapter = null
            } else {
                TvActivity.refreshChannelList(activity)
            }
        } finally {
            activity.setProgressVisible(visible = false)
            TvActivity.onLoadingFinished(activity)
        }
    }
}
