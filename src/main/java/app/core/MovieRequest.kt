package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Xtream VOD requests of the signed-in account (prefs is the session, AppPrefs kind 3): film
 * details (get_vod_info), recommendations (get_vod_streams), series details (get_series_info) and
 * the credentials stream URLs are built from. A failed request gives null (or no
 * recommendations) rather than an error.
 */
class MovieRequest(@JvmField val prefs: AppPrefs) {

    /** Server base URL, user name and password of the session, read when asked for. */
    inner class Credentials {
        fun serverUrl(): String = IptvApi.resolveServerBaseUrl(prefs.getServerInfo(), prefs.getServerUrl())
        fun username(): String = prefs.getUsername()
        fun password(): String = prefs.getIptvPassword()
    }

    /** Recommendations: title is the category they come from, blank when they are the newest films. */
    class Recommendations(@JvmField val title: String?, @JvmField val movies: List<LiveStream>)

    @JvmField
    val credentials = Credentials()

    suspend fun movieInfo(movieId: String): VodMovieDetail? = runCatching {
        run<VodMovieDetail>(MovieInfoFetcher(this, movieId, null))
    }.getOrNull()

    /**
     * Up to 7 films of the given category, shuffled, or the newest films when there is no
     * category; the film being shown is left out.
     */
    suspend fun recommendedMovies(categoryId: String?, excludedId: String?): Recommendations {
        val movies = runCatching {
            run<List<LiveStream>>(VodStreamsLoader(this, categoryId, excludedId, null))
        }.getOrDefault(emptyList())
        return Recommendations(categoryId, movies)
    }

    suspend fun getSeriesInfo(seriesId: String): SeriesDetail? = runCatching {
        run<SeriesDetail>(SeriesInfoFetcher(this, seriesId, null))
    }.getOrNull()

    // The loaders are the compiled bodies of these requests; they run on the IO dispatcher.
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> run(body: Any): T =
        withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> T)
}
