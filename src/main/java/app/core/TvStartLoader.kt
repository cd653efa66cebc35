/*
 * Forwards the activity and the reload flag to CatalogSync.loadTv and returns its TV content or
 * null.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.TvActivity

class TvStartLoader(
    private val activity: TvActivity,
    private val forceReload: Boolean
) {
    suspend fun load(): TvContent? {
        return CatalogSync.loadTv(activity, forceReload)
    }
}
