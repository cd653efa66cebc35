package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the XMLTV guide groups (server guide and extra EPG sources) by channel; any failure yields
// an empty map.
@Suppress("UNCHECKED_CAST")
internal suspend fun TvActivity.loadChannelGroupsSafely(): Map<String, List<ProgramEntry>> = runCatching {
    val repository = playlistLoader
    // Exceptions thrown on the IO dispatcher are rethrown here and caught by runCatching.
    withContext(Dispatchers.IO) {
        ContentHub.fetchPlaylists(repository, xmltvUrl()) as Map<String, List<ProgramEntry>>
    }
}.getOrDefault(emptyMap())
