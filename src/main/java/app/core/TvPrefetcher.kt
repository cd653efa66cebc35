/*
 * Fetches programme entries for one channel through EpgLoader on the IO dispatcher, passing 4
 * where the refresher passes 100.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TvPrefetcher(
    private val activity: TvActivity,
    private val source: ChannelEntry
) {
    suspend fun prefetch(): List<ProgramEntry> {
        val loader = activity.playlistLoader
        return withContext(Dispatchers.IO) { EpgLoader(loader, source, 4).invoke() }
    }
}
