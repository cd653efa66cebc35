package app.core

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

// Shows cached movies for the current account, or the last loaded ones when nothing is cached.
internal suspend fun MoviesActivity.loadMovies() {
    val prefs = sessionManager
    // Same trimmed, lowercased "server|username" key as the home cache.
    val cacheKey = prefs.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT) +
        "|" + prefs.getUsername().trim().lowercase(Locale.ROOT)
    val cached = withContext(Dispatchers.IO) {
        CatalogHelper(this@loadMovies, 1).loadMovies(cacheKey)
    }
    // With neither a cache entry nor a previous payload, the screen is left unchanged.
    val payload = cached ?: catalog ?: return
    catalog = moviesController.filterMovies(payload)
}
