/*
 * Delegates series loading to CatalogSync and passes the cache-bypass flag through.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.SeriesActivity

internal suspend fun refreshSeries(caller: SeriesActivity, noCache: Boolean): SeriesContent? =
    CatalogSync.instance.loadSeries(caller, noCache)
