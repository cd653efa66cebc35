/*
 * Walks the channels one at a time and fetches each channel's EPG on the IO dispatcher. When
 * entries come back, it stores them in a copied playlist map, refreshes the matching adapter row
 * and shows them if that channel is the current one.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** Loads EPG for the given channels in sequence and updates the activity. */
class ChannelEpgUpdater(
    private val channels: ArrayList<ChannelEntry>,
    private val activity: TvActivity
) {

    suspend fun update(scope: CoroutineScope) {
        for (channel in channels) {
            // Checked before each fetch, so a cancelled scope stops the loop between channels
            // rather than after all of them.
            scope.ensureActive()
            val list: List<ProgramEntry> = withContext(Dispatchers.IO) {
                activity.fetchEpg(channel)
            }
            if (list.isNotEmpty()) {
                // Without a loaded playlist there is nothing left to update.
                val playlist = activity.playlist ?: return
                val epgId = channel.epgId
                // A null or blank epgId falls back to the channel id, e.g. epgId " " with id "42"
                // stores the list under "42".
                val key = if (epgId != null && !epgId.isBlank()) epgId else channel.id
                // The existing map is copied, not changed, and the activity gets a new playlist
                // through copyWithEpg.
                val updatedMap = LinkedHashMap(playlist.epgByChannelId).apply {
                    put(key, list)
                }
                activity.playlist = playlist.copyWithEpg(updatedMap)
                activity.channelAdapter?.let { adapter ->
                    val idx = activity.channels.indexOfFirst { it.id == channel.id }
                    // A channel that is not found in activity.channels triggers a full refresh
                    // instead of a single-row update.
                    if (idx >= 0) adapter.notifyItemChanged(idx) else adapter.notifyDataSetChanged()
                }
                if (activity.currentChannel?.id == channel.id) {
                    activity.showEpg(list)
                }
            }
        }
    }
}
