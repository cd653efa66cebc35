/*
 * Shows the TV channels from the cache for the current server and user, or from the activity's
 * existing playlist when nothing is cached. The channels are filtered first. The existing
 * playlist's EPG is carried over when the filtered catalog has none.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class TvCachedChannelLoader(
    private val activity: TvActivity,
) {
    suspend fun load() {
        val prefs = activity.channelStore
        val key = prefs.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT) + "|" +
            prefs.getUsername().trim().lowercase(Locale.ROOT)
        val cached = withContext(Dispatchers.IO) { loadChannelKey(activity, key) }
        // Returns without change when neither the cache nor a playlist exists.
        val fallback = cached ?: activity.playlist ?: return
        val filtered = activity.playlistLoader.filterTv(fallback)
        // Read from the existing playlist rather than the cached catalog. It is empty when the
        // playlist is null.
        val epg = activity.playlist?.epgByChannelId.orEmpty()
        // Keep the EPG already loaded when the filtered catalog has none.
        activity.showChannels(
            if (epg.isNotEmpty() && filtered.epgByChannelId.isEmpty()) {
                filtered.copyWithEpg(epg)
            } else {
                filtered
            },
        )
    }

    private fun loadChannelKey(activity: TvActivity, key: String): TvContent? =
        CatalogHelper(activity, 1).loadTv(key)
}
