package app.core

import com.quarobex.latinchanneltviptvboxOne.HomeActivity

// Loads the home content through the repository and hands back its result.
suspend fun HomeActivity.fetchHomeContent(forceNetwork: Boolean) =
    ContentRepository.fetchWithCache(this, forceNetwork)
