package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Loads the catalogs in sequence in the background, ignoring any failure. */
class ConfigCleaner(private val context: Context) : suspend (CoroutineScope) -> Unit {
    /**
     * Each load has its own runCatching, so one failure doesn't skip the later loads.
     */
    suspend fun clean() {
        runCatching { CatalogSync.loadMovies(context, false) }
        runCatching { CatalogSync.loadSeries(context, false) }
        runCatching { CatalogSync.loadTv(context, false) }
    }

    override suspend fun invoke(p1: CoroutineScope) = clean()
}
