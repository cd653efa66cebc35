/*
 * Loads live TV channels, their categories and programme guide data from the player API, and
 * combines them into TvContent. Missing credentials abort with IOException before any request is
 * made. The streams, categories and XMLTV guide are fetched on the IO dispatcher. Streams are
 * parsed by mutableStreamList and categories inline. The count of guide channels that have
 * programmes is stored in settings, plus a timestamp when the guide is non-empty, before
 * buildTvContent merges everything.
 */
package app.core

import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONArray

suspend fun ContentHub.loadLiveChannels(scope: CoroutineScope): TvContent {
    val prefs = config as AppPrefs
    val username = prefs.getUsername()
    val password = prefs.getIptvPassword()
    if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
        throw IOException("Session expired. Please sign in again.")
    }

    val serverInfo = prefs.getServerInfo()
    val serverUrl = prefs.getServerUrl()

    val streamsUrl = IptvApi.buildPlayerApiUrl(serverInfo, serverUrl, username, password, "get_live_streams")
    val catsUrl = IptvApi.buildPlayerApiUrl(serverInfo, serverUrl, username, password, "get_live_categories")
    val baseUrl = IptvApi.resolveServerBaseUrl(serverInfo, serverUrl)
    // The credentials are URL-encoded because they go straight into the XMLTV query string; a
    // password "a&b" becomes "a%26b", so it cannot split into two parameters.
    val encodedUser = URLEncoder.encode(username, Charsets.UTF_8.name())
    val encodedPass = URLEncoder.encode(password, Charsets.UTF_8.name())
    val xmltvUrl = "$baseUrl/xmltv.php?username=$encodedUser&password=$encodedPass"

    val apiDispatcher = Dispatchers.IO

    // All three requests are started together and awaited one after another.
    val streamsJob = scope.async(apiDispatcher) { IptvApi.secondInstance.fetchJsonArray(streamsUrl) }
    val catsJob = scope.async(apiDispatcher) { IptvApi.secondInstance.fetchJsonArray(catsUrl) }
    val epgJob = scope.async(apiDispatcher) { ContentHub.fetchPlaylists(this@loadLiveChannels, xmltvUrl) }

    val streamArr = streamsJob.await()
    val streamChannels = mutableStreamList(streamArr)

    val catArr = catsJob.await()
    val categories = ArrayList<Channel>()
    for (i in 0 until catArr.length()) {
        val obj = catArr.optJSONObject(i) ?: continue
        var id = obj.optString("category_id")
        // Ids can arrive as a string or a number. An empty string falls back to the integer, and a
        // missing or 0 value gives "", so that entry is skipped.
        if (StringUtils.isEmpty(id)) id = obj.optInt("category_id").takeIf { it > 0 }?.toString() ?: ""
        val name = obj.optString("category_name")
        if (StringUtils.isEmpty(id) || StringUtils.isEmpty(name)) continue
        categories.add(Channel(TvCategoryType.GROUP, name, id))
    }

    @Suppress("UNCHECKED_CAST")
    val epg = epgJob.await() as Map<String, List<ProgramEntry>>
    val epgPrefs = settings as AppPrefs
    // Only channels with at least one programme are counted; {a:[p], b:[]} gives 1.
    val channelCount = if (epg.isEmpty()) 0 else epg.entries.count { it.value.isNotEmpty() }
    epgPrefs.setEpgLastChannelCount(channelCount)
    // The timestamp only moves forward when guide data arrived, so an empty fetch keeps the
    // previous time.
    if (epg.isNotEmpty()) {
        epgPrefs.prefs.edit().putLong("epg_last_updated_millis", System.currentTimeMillis()).apply()
    }

    return buildTvContent(streamChannels, categories, epg)
}

/**
 * Each element that is not an object, or has no id or name, is dropped. An empty icon or EPG id
 * becomes null.
 */
private fun mutableStreamList(streamArr: JSONArray): MutableList<ChannelEntry> {
    val streamChannels = mutableListOf<ChannelEntry>()
    for (i in 0 until streamArr.length()) {
        val obj = streamArr.optJSONObject(i) ?: continue
        var streamId = obj.optString("stream_id")
        if (StringUtils.isEmpty(streamId)) streamId = obj.optInt("stream_id").takeIf { it > 0 }?.toString() ?: ""
        val title = obj.optString("name")
        if (StringUtils.isEmpty(streamId) || StringUtils.isEmpty(title)) continue
        val icon = obj.optString("stream_icon").takeIf { !StringUtils.isEmpty(it) }
        var categoryId = obj.optString("category_id")
        // The category is resolved in this order: the string category_id, then its positive
        // integer form, then the first entry of category_ids. Empty, "null" and "0" all count as
        // missing, so {"category_id":"0","category_ids":[5]} resolves to "5".
        if (StringUtils.isEmpty(categoryId) || categoryId == "null" || categoryId == "0") {
            categoryId = obj.optInt("category_id", 0).takeIf { it > 0 }?.toString()
            if (categoryId == null) {
                val catIds = obj.optJSONArray("category_ids")
                categoryId = if (catIds == null || catIds.length() == 0) null else {
                    var firstId = catIds.optString(0).trim().toString()
                    if (StringUtils.isEmpty(firstId)) firstId = catIds.optInt(0).takeIf { it > 0 }?.toString() ?: ""
                    firstId.takeIf { !StringUtils.isEmpty(it) && it != "0" }
                }
            }
        }
        val tvgId = obj.optString("epg_channel_id").takeIf { !StringUtils.isEmpty(it) }
        streamChannels.add(ChannelEntry(streamId, title, icon, categoryId, tvgId))
    }
    return streamChannels
}
