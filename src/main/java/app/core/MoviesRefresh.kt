/*
 * Hands the movie catalog load, forced or not, to CatalogSync for this screen.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity

internal suspend fun MoviesActivity.refreshMovies(forceRefresh: Boolean): MovieContent? {
    return CatalogSync.loadMovies(this, forceRefresh)
}
