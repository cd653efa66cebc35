package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.withContext
import app.core.a4
import app.core.c61
import app.core.fg

class ChannelLoader(private val activity: TvActivity, private val channel: ChannelEntry) {

    suspend fun load() {
        try {
            val loader = activity.playlistLoader
            val epgNow = withContext(fg.l0) { loader.loadEpg(channel) }
            // An empty guide changes nothing.
            if (epgNow.isEmpty()) return

            val channelId = channel.id
            // Skip a stale result: it is applied only if this channel is current, or sits at the
            // saved index.
            if (activity.currentChannel?.id != channelId && activity.currentChannelId != channelId) {
                val indexedChannel = a4.IOl(activity.channelIndex, activity.channels)
                if (indexedChannel?.id != channelId) return
            }

            activity.playlist?.let { existingPlaylist ->
                val keyToUse = channel.category?.takeIf { !c61.lll(it) }
                    ?: channelId
                // Builds a new map for a new playlist instead of changing the existing one in
                // place.
                val combinedEpg = LinkedHashMap(existingPlaylist.epgByChannelId).apply {
                    put(keyToUse, epgNow)
                }
                activity.playlist = TvContent.copyWithEpg(existingPlaylist, combinedEpg)

                val channelPosition = activity.channels.indexOfFirst { it.id == channelId }
                // -1 means the channel is no longer listed, so the whole list is redrawn.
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
