/*
 * The EPG fetch runs on Dispatchers.IO, and withContext then resumes on the calling context, where
 * the merge, the playlist swap and the list and channel refresh happen.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Loads EPG data in the background and merges it into the current playlist,
// keeping the longer program list for each channel.
suspend fun TvActivity.refreshEpgChannels(lifecycleScope: CoroutineScope) {
    val epgData = withContext(
        Dispatchers.IO
    ) {
        loadEpgByChannel()
    }
    // Nothing changes if the scope was cancelled during the load or if no EPG came back.
    if (lifecycleScope.isActive && epgData.isNotEmpty()) {
        val currentLoad = playlist ?: return
        val mergedEntries = LinkedHashMap(currentLoad.epgByChannelId)
        for ((channelId, programs) in epgData) {
            if (programs.isEmpty()) continue
            val existingPrograms = mergedEntries[channelId]
            // Ties keep the stored list: with 5 stored, 5 loaded programs leave it in place and 6
            // loaded programs replace it.
            if (existingPrograms == null || existingPrograms.isEmpty() || programs.size > existingPrograms.size) {
                mergedEntries[channelId] = programs
            }
        }
        playlist = currentLoad.copyWithEpg(mergedEntries)
        channelAdapter?.notifyDataSetChanged()
        channels.getOrNull(channelIndex)
            ?.let(::showChannel)
    }
}
