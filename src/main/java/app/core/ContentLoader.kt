/*
 * Builds the home content. It first checks the stored credentials, then fetches the movie and
 * series arrays in parallel on IO. Each array becomes a sorted FieldEntry list, and both lists
 * feed a playlist fetch in another IO job while the recently-added limit is read. The lists are
 * finally trimmed to that limit as cards. The async jobs are started in the caller's scope, so
 * that scope must still be active while load runs.
 */
package app.core

import android.content.Context
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject

/** Fetches and normalizes the home-page content. */
class ContentLoader(private val repository: CatalogHelper) {

    suspend fun load(scope: CoroutineScope): HomeContent {
        val prefs = repository.prefs
        val username = prefs.getUsername()
        val password = prefs.getIptvPassword()
        // A blank username or password stops loading before any request is made and is reported as
        // an expired session.
        if (username.isBlank() || password.isBlank()) {
            throw IOException("Session expired. Please sign in again.")
        }

        val info = prefs.getServerInfo()
        val server = prefs.getServerUrl()

        val moviesUrl = IptvApi.buildPlayerApiUrl(info, server, username, password, "get_vod_streams")
        val seriesUrl = IptvApi.buildPlayerApiUrl(info, server, username, password, "get_series")

        // Both requests start before either await, so they run concurrently; a failed request
        // yields null instead of throwing.
        val moviesDef = scope.async(Dispatchers.IO) { fetchJsonResource(moviesUrl) }
        val seriesDef = scope.async(Dispatchers.IO) { fetchJsonResource(seriesUrl) }

        val movies = moviesDef.await() as JSONArray?
        val series = seriesDef.await() as JSONArray?
        if (movies == null && series == null) {
            // Loading aborts only when both requests fail; a single null array just gives an empty
            // list for that kind.
            throw IOException("Could not load content")
        }

        val movieItems = if (movies != null) {
            // The initial capacity is capped at 512 so a very large array does not preallocate
            // that much; the list still grows past it.
            val vodList = ArrayList<FieldEntry>(movies.length().coerceAtMost(512))
            for (i in 0 until movies.length()) {
                val item: JSONObject = movies.getJSONObject(i)
                val name = item.optString("name")
                val icon = item.optString("stream_icon")
                // Entries without a name or image are skipped, so index-based fallback ids can
                // have gaps.
                if (name.isBlank() || icon.isBlank()) continue
                // The id falls back from stream_id to num to the array index when those keys are
                // missing; "N/A" replaces blank release date, genre and director.
                vodList.add(
                    FieldEntry(
                        item.optString("stream_id", item.optString("num", i.toString())),
                        name,
                        icon,
                        CatalogHelper.formatRating(item.optString("rating")),
                        false,
                        CatalogHelper.optLongOrZero(item, "added"),
                        item.optString("plot"),
                        item.optString("releasedate", "N/A").ifBlank { "N/A" },
                        item.optString("genre", "N/A").ifBlank { "N/A" },
                        item.optString("director", "N/A").ifBlank { "N/A" }
                    )
                )
            }
            // Sorting is skipped for zero or one item; movies use comparator mode 8 and series use
            // mode 9.
            if (vodList.size > 1) vodList.sortWith(SortComparator(8))
            vodList
        } else emptyList()

        var seriesList: List<FieldEntry>? = null
        if (series != null) {
            val seriesItems = ArrayList<FieldEntry>(series.length().coerceAtMost(512))
            for (i in 0 until series.length()) {
                val item: JSONObject = series.getJSONObject(i)
                val name = item.optString("name")
                val cover = item.optString("cover")
                if (name.isBlank() || cover.isBlank()) continue
                val added = CatalogHelper.optLongOrZero(item, "last_modified")
                // last_modified is taken as seconds and multiplied by 1000 for the Calendar; a
                // value of zero or less gives "N/A" instead of a year.
                val year = if (added <= 0) "N/A" else {
                    val cal = Calendar.getInstance().also { it.timeInMillis = added * 1000L }
                    cal.get(Calendar.YEAR).toString()
                }
                seriesItems.add(
                    FieldEntry(
                        item.optString("series_id", i.toString()),
                        name,
                        cover,
                        CatalogHelper.formatRating(item.optString("rating")),
                        true,
                        added,
                        item.optString("plot"),
                        year,
                        item.optString("genre", "N/A").ifBlank { "N/A" },
                        item.optString("director", "N/A").ifBlank { "N/A" }
                    )
                )
            }
            if (seriesItems.size > 1) seriesItems.sortWith(SortComparator(9))
            seriesList = seriesItems
        }

        val finalSeries = seriesList ?: emptyList()
        // The playlist fetch receives the already parsed lists and starts before the settings
        // read, so the two overlap.
        val playlistDef = scope.async(Dispatchers.IO) {
            PlaylistFetcher(repository, info, server, username, password, movieItems, finalSeries).fetch()
        }

        val appContext = repository.holder
        // The limit defaults to 30 and is clamped to 10..100, so a stored 5 becomes 10 and a
        // stored 500 becomes 100.
        val recentlyLimit = appContext.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE)
            .getInt("recently_added_limit", 30)
            .coerceIn(10, 100)

        val playlist = playlistDef.await()

        // Cards are taken from the sorted lists, so the first recentlyLimit entries in sort order
        // are used; shorter lists just give fewer cards.
        val movieCards = movieItems.take(recentlyLimit).map {
            ContentItem(it.id, it.name, it.icon, it.rating, it.isSeries, if (it.isSeries) "Series" else "")
        }
        val seriesCards = finalSeries.take(recentlyLimit).map {
            ContentItem(it.id, it.name, it.icon, it.rating, it.isSeries, if (it.isSeries) "Series" else "")
        }

        return HomeContent(playlist, movieCards, seriesCards)
    }

    // A JSON array from the server, or null when the fetch or the parse fails.
    private fun fetchJsonResource(url: String): Any? =
        try {
            IptvApi.secondInstance.fetchJsonArray(url)
        } catch (e: Exception) {
            null
        }
}
