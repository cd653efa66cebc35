/*
 * Loads the movie catalog for the movies screen. It first shows the on-disk cache for the current
 * account, then refreshes through refreshMovies under a two-minute limit. Whether the disk cache
 * is missing or stale decides if that refresh is forced. A non-null fresh result replaces catalog.
 * A failure shows a toast only when no catalog is loaded at all.
 */
package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.MoviesActivity
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MoviesActivity.loadMoviesJob() {
    val catalogCache = CatalogHelper(this@loadMoviesJob, 1)
    val cacheKey = buildString {
        append(sessionManager.getServerUrl().orEmpty().trim().lowercase(Locale.ROOT))
        append("|")
        append(sessionManager.getUsername().trim().lowercase(Locale.ROOT))
    }
    val diskCached = withContext(Dispatchers.IO) {
        catalogCache.loadMovies(cacheKey)
    }
    // A missing or stale cache forces the refresh. A fresh cache still goes through refreshMovies,
    // just without forcing.
    val shouldRefresh = diskCached == null || !catalogCache.isCacheFresh(ContentType.MOVIES, cacheKey)

    if (diskCached != null) {
        catalog = moviesController.filterMovies(diskCached)
        setNavRailVisible(false)
        MoviesActivity.applyInitialSelection(this@loadMoviesJob)
    }

    try {
        // After 120000 ms this yields null, and any catalog already shown from disk stays in
        // place.
        val freshCatalog = withTimeoutOrNull(120000L) {
            refreshMovies(forceRefresh = shouldRefresh)
        }
        if (freshCatalog != null) {
            catalog = freshCatalog
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (catalog == null) {
            Toast.makeText(this@loadMoviesJob, ErrorMessages.forException(this@loadMoviesJob, e, R.string.movies_load_error), Toast.LENGTH_LONG).show()
        }
    } finally {
        // Skipped once the coroutine is cancelled, so a closing screen is not touched. Otherwise
        // the selection is applied again whether the refresh succeeded or not.
        if (currentCoroutineContext().isActive) {
            setNavRailVisible(false)
            MoviesActivity.applyInitialSelection(this@loadMoviesJob)
        }
    }
}
