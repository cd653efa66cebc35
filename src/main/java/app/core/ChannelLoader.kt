package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches one channel's guide entries off the main thread, then merges them into the activity's
 * playlist and refreshes the list row, the guide view and the fullscreen overlay.
 */
class ChannelLoader(private val activity: TvActivity, private val channel: ChannelEntry) {

    suspend fun load() {
        try {
            val loader = activity.playlistLoader
            val epgNow = withContext(Dispatchers.IO) { EpgLoader(loader, channel, 4).invoke() }
            // An empty result returns early, leaving the playlist and all views untouched.
            if (epgNow.isEmpty()) return

            val channelId = channel.id
            // The result is applied only if the channel matches the current channel object, the
            // current id, or the entry at channelIndex; otherwise nothing changes.
            if (activity.currentChannel?.id != channelId && activity.currentChannelId != channelId) {
                val indexedChannel = activity.channels.getOrNull(activity.channelIndex)
                if (indexedChannel?.id != channelId) return
            }

            // A null or blank epgId falls back to the channel id as the map key.
            activity.playlist?.let { existingPlaylist ->
                val keyToUse = channel.epgId?.takeIf { it.isNotBlank() }
                    ?: channelId
                // The new LinkedHashMap copies the existing entries and keeps their order. Its put
                // replaces any earlier entry under the same key.
                val combinedEpg = LinkedHashMap(existingPlaylist.epgByChannelId).apply {
                    put(keyToUse, epgNow)
                }
                activity.playlist = TvContent.copyWithEpg(existingPlaylist, combinedEpg)

                // If the row is found, only that row is rebound; a position of -1 makes the
                // adapter refresh every row.
                val channelPosition = activity.channels.indexOfFirst { it.id == channelId }
                if (channelPosition >= 0) {
                    activity.channelAdapter!!.notifyItemChanged(channelPosition)
                } else {
                    activity.channelAdapter!!.notifyDataSetChanged()
                }
            }

            if (activity.currentChannel?.id == channelId) {
                activity.showEpg(epgNow)
            }

            if (activity.fullscreen) {
                activity.overlayController?.takeIf { activity.currentChannelId == channelId }?.bindChannelInfo(channel)
            }
        } catch (e: Throwable) {
            // Failures while loading the guide are ignored
        }
    }
}
