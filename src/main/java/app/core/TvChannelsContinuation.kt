package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the live channel groups; any failure yields an empty map.
internal suspend fun TvActivity.loadChannelGroupsSafely() = runCatching {
    val repository = catalogRepository
    // Exceptions thrown on the IO dispatcher are rethrown here and caught by runCatching.
    withContext(Dispatchers.IO) {
        repository.loadChannelGroups()
    }
}.getOrDefault(emptyMap())
