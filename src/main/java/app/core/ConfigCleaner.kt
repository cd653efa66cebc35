package app.core

import android.content.Context

/** Loads the catalogs in sequence in the background, ignoring any failure. */
class ConfigCleaner(private val context: Context) {
    /**
     * Each load has its own runCatching, so one failure doesn't skip the later loads.
     */
    suspend fun clean() {
        runCatching { CatalogSync.loadMovies(context, false) }
        runCatching { CatalogSync.loadSeries(context, false) }
        runCatching { CatalogSync.loadTv(context, false) }
    }
}
