/*
 * Loads the series-free VOD catalogue for the signed-in account. It asks the player API for the
 * stream list and the category list at the same time, then turns each JSON array into typed
 * entries. Streams are read first: they are deduplicated by id, normalised field by field and
 * sorted by name. Categories are read after that, and both lists go to buildMovieContent. Missing
 * credentials stop the load with an IOException before any request is made.
 */
package app.core

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun ContentHub.loadVodStreams(scope: CoroutineScope): MovieContent {
  val username = prefs.username
  val password = prefs.iptvPassword
  // Checked before any URL is built, so no request goes out with a blank username or password.
  if (StringUtils.isBlankOrNull(username) || StringUtils.isBlankOrNull(password)) {
    throw IOException("Session expired. Please sign in again.")
  }
  val serverInfo = prefs.getServerInfo()
  val baseUrl = prefs.baseUrl
  val serverInfoUrl =
    IptvApi.buildPlayerApiUrl(serverInfo, baseUrl, username, password, "get_vod_streams")
  val categoriesUrl =
    IptvApi.buildPlayerApiUrl(serverInfo, baseUrl, username, password, "get_vod_categories")

  // Both requests are started in the caller's scope before either is awaited, so they run in
  // parallel. A failure in either one is thrown from its await.
  val streamsDeferred = scope.async(Dispatchers.IO) { IptvApi.secondInstance.fetchJsonArray(serverInfoUrl) }
  val categoriesDeferred = scope.async(Dispatchers.IO) { IptvApi.secondInstance.fetchJsonArray(categoriesUrl) }

  val streamsArray = streamsDeferred.await()
  // Holds the ids already seen. add returns false for a repeat, so only the first entry with a
  // given id is kept.
  val streamIds = LinkedHashSet<String>()
  val streams = ArrayList<LiveStream>()
  var index = 0
  while (index < streamsArray.length()) {
    val item = streamsArray.optJSONObject(index)
    if (item != null) {
      // The id may arrive as text or as a number. A number of 0 or below counts as no id, and an
      // entry without an id or a name is skipped.
      var streamId = item.optString("stream_id")
      if (StringUtils.isBlankOrNull(streamId)) {
        val numericId = item.optInt("stream_id")
        streamId = if (numericId > 0) numericId.toString() else ""
      }
      val name = item.optString("name")
      if (!StringUtils.isBlankOrNull(streamId) && !StringUtils.isBlankOrNull(name) && streamIds.add(streamId)) {
        var icon: String? = item.optString("stream_icon")
        if (!StringUtils.isBlankOrNull(icon)) {
          // Swaps the poster size segment for a smaller one: a URL ending in
          // /w600_and_h900_bestv2/x.jpg becomes /w300_and_h450_bestv2/x.jpg.
          icon = icon!!.replace("w600_and_h900_bestv2", "w300_and_h450_bestv2")
        } else {
          icon = null
        }
        var categoryId: String? = item.optString("category_id")
        // Fallback order is the text category_id, then a numeric category_id above 0, then the
        // first element of category_ids as text or number. Blank, "0" and the literal text "null"
        // all mean none, and that case ends as a null category.
        if (StringUtils.isBlankOrNull(categoryId) || "null" == categoryId || "0" == categoryId) {
          val numericCategoryId = item.optInt("category_id", 0)
          if (numericCategoryId > 0) {
            categoryId = numericCategoryId.toString()
          } else {
            val categoryIds = item.optJSONArray("category_ids")
            if (categoryIds != null && categoryIds.length() != 0) {
              categoryId = categoryIds.optString(0).trim().toString()
              if (StringUtils.isBlankOrNull(categoryId)) {
                val numericFirstCategoryId = categoryIds.optInt(0)
                categoryId = if (numericFirstCategoryId > 0) numericFirstCategoryId.toString() else ""
              }
              if (StringUtils.isBlankOrNull(categoryId) || "0" == categoryId) {
                categoryId = null
              }
            } else {
              categoryId = null
            }
          }
        }
        val categoryNameText = item.optString("category_name")
        val categoryName = if (!StringUtils.isBlankOrNull(categoryNameText)) categoryNameText else null
        val ratingText = item.optString("rating")
        val rating =
          if (StringUtils.isBlankOrNull(ratingText)) {
            null
          } else {
            // Rounds to the nearest whole number with ties to even, so "7.5" gives "8" and "6.5"
            // gives "6". Text that is not a number gives null instead of failing the load.
            runCatching {
              Math.rint(ratingText.toFloat().toDouble()).toInt().toString()
            }.getOrElse { null }
          }
        var addedEpoch = 0L
        // added may be a JSON number or a numeric string. Anything else, or no value at all,
        // leaves 0.
        if (item.has("added") && !item.isNull("added")) {
          val addedValue: Any = item.get("added")
          if (addedValue is Number) {
            addedEpoch = addedValue.toLong()
          } else if (addedValue is String) {
            addedEpoch = addedValue.toLongOrNull() ?: 0L
          }
        }
        streams += LiveStream(streamId, name, icon, categoryId, categoryName, rating, addedEpoch)
      }
    }
    index++
  }
  // Sorted with plain String order, so names starting with uppercase letters come before lowercase
  // ones.
  val sortedStreams = streams.sortedWith(compareBy<LiveStream> { it.name })

  // Awaited only after the stream pass, and the categories keep the server's order.
  val categoriesArray = categoriesDeferred.await()
  val categories = ArrayList<LiveCategory>()
  var categoryIndex = 0
  while (categoryIndex < categoriesArray.length()) {
    val item = categoriesArray.optJSONObject(categoryIndex)
    if (item != null) {
      var categoryId = item.optString("category_id")
      if (StringUtils.isBlankOrNull(categoryId)) {
        val numericCategoryId = item.optInt("category_id")
        categoryId = if (numericCategoryId > 0) numericCategoryId.toString() else ""
      }
      val categoryName = item.optString("category_name")
      // A category needs both an id and a name. Repeated category ids are not filtered out.
      if (!StringUtils.isBlankOrNull(categoryId) && !StringUtils.isBlankOrNull(categoryName)) {
        categories +=
          LiveCategory(
            type = LiveCategoryType.GROUP,
            label = categoryName,
            value = categoryId,
          )
      }
    }
    categoryIndex++
  }
  return buildMovieContent(sortedStreams, categories)
}
