/*
 * Loads programme entries for one channel on the IO dispatcher. A result longer than the caller's
 * replaces that channel's entries in a copied EPG map and refreshes the channel list and, for the
 * current channel, the EPG view. An existing EPG dialog then gets the longer list.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

class TvListRefresher(
    private val activity: TvActivity,
    private val channel: ChannelEntry,
    private val existing: List<ProgramEntry>
) {
    suspend fun refresh() {
        val loader = activity.playlistLoader
        val list = withContext(Dispatchers.IO) { EpgLoader(loader, channel, 100).invoke() }
        if (list.isEmpty()) return
        if (list.size > existing.size) {
            val old = activity.playlist
            val channelId = channel.id
            if (old != null) {
                // A blank or missing EPG id falls back to the channel id.
                val key = channel.epgId?.takeUnless { it.isBlank() } ?: channelId
                val byChannel = LinkedHashMap(old.epgByChannelId)
                byChannel[key] = list
                activity.playlist = TvContent.copyWithEpg(old, byChannel)
                activity.channelAdapter?.notifyDataSetChanged()
            }
            if (activity.currentChannel?.id == channelId) {
                activity.showEpg(list)
            }
        }
        val dialog = activity.epgDialog ?: return
        val replacement = if (list.size > existing.size) list else existing
        // The dialog keeps its list unless the new one is longer or its own is empty; e.g. 5
        // entries against 5 new returns here.
        if (replacement.size <= dialog.channels.size && dialog.channels.isNotEmpty()) return
        val current = if (dialog.isShowing) dialog.focusedPosition() else dialog.findCurrentIndex()
        dialog.channels = replacement
        val daysAdapter = dialog.adapter
        if (dialog.isShowing && daysAdapter != null) {
            daysAdapter.items = replacement
            daysAdapter.notifyDataSetChanged()
            // The upper bound never drops below 0, so an empty list cannot make coerceIn throw.
            dialog.showChannelAt(current.coerceIn(0, (dialog.channels.size - 1).coerceAtLeast(0)))
        }
    }
}
