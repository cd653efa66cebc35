/*
 * Loads the series catalogue for the signed-in account from two player-API lists fetched in
 * parallel: series and series categories. Each series entry is deduplicated by id and has its
 * cover, category, rating and modification time normalised. Series keep the server's order, while
 * categories are sorted by label before both go to buildSeriesContent. Missing credentials throw
 * an IOException before any request is made.
 */
package app.core

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun ContentHub.loadSeriesStreams(scope: CoroutineScope): SeriesContent {
  val username = prefs.username
  val password = prefs.iptvPassword
  // Fails fast before any URL is built. The message is the one the IOException carries to the
  // caller.
  if (StringUtils.isBlankOrNull(username) || StringUtils.isBlankOrNull(password)) {
    throw IOException("Session expired. Please sign in again.")
  }
  val serverInfo = prefs.getServerInfo()
  val baseUrl = prefs.baseUrl
  val serverInfoUrl =
    IptvApi.buildPlayerApiUrl(serverInfo, baseUrl, username, password, "get_series")
  val categoriesUrl =
    IptvApi.buildPlayerApiUrl(serverInfo, baseUrl, username, password, "get_series_categories")

  // Both fetches start before the first await, so they overlap. An error from either one is
  // rethrown at its await.
  val seriesDeferred = scope.async(Dispatchers.IO) { IptvApi.secondInstance.fetchJsonArray(serverInfoUrl) }
  val categoriesDeferred = scope.async(Dispatchers.IO) { IptvApi.secondInstance.fetchJsonArray(categoriesUrl) }

  val seriesArray = seriesDeferred.await()
  val seriesIds = LinkedHashSet<String>()
  val series = ArrayList<SeriesItem>()
  for (index in 0 until seriesArray.length()) {
    // Array slots that are not JSON objects are skipped.
    val item = seriesArray.optJSONObject(index) ?: continue
    var seriesId = item.optString("series_id")
    if (StringUtils.isBlankOrNull(seriesId)) {
      val numericId = item.optInt("series_id")
      seriesId = if (numericId > 0) numericId.toString() else ""
    }
    val name = item.optString("name")
    // The id can be text or a positive number. Entries without an id or a name are dropped, and
    // for a repeated id only the first entry is kept.
    if (!StringUtils.isBlankOrNull(seriesId) && !StringUtils.isBlankOrNull(name) && seriesIds.add(seriesId)) {
      val coverText = item.optString("cover")
      val cover =
        if (StringUtils.isBlankOrNull(coverText)) {
          null
        } else {
          // Requests the smaller poster size: w600_and_h900_bestv2 in the URL becomes
          // w300_and_h450_bestv2.
          coverText.replace("w600_and_h900_bestv2", "w300_and_h450_bestv2")
        }
      var categoryId: String? = item.optString("category_id")
      // Tries the text category_id, then a numeric category_id above 0, then the first element of
      // category_ids. Blank, "0" and the text "null" count as missing, and that case ends as null.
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
          // Rounds half to even, so "8.5" becomes "8" and "7.6" becomes "8". Unparseable text
          // yields null rather than an exception.
          runCatching {
            Math.rint(ratingText.toFloat().toDouble()).toInt().toString()
          }.getOrElse { null }
        }
      var lastModifiedEpoch = 0L
      // Takes last_modified from a JSON number or from a numeric string. Any other value, or no
      // value, stays 0.
      if (item.has("last_modified") && !item.isNull("last_modified")) {
        val modifiedValue: Any = item.get("last_modified")
        if (modifiedValue is Number) {
          lastModifiedEpoch = modifiedValue.toLong()
        } else if (modifiedValue is String) {
          lastModifiedEpoch = modifiedValue.toLongOrNull() ?: 0L
        }
      }
      // Series are added in server order and are not sorted here.
      series +=
        SeriesItem(
          seriesId = seriesId,
          name = name,
          cover = cover,
          categoryId = categoryId,
          categoryName = categoryName,
          rating = rating,
          lastModifiedEpoch = lastModifiedEpoch,
        )
    }
  }

  // Awaited after the series pass, which gives that request time to finish.
  val categoriesArray = categoriesDeferred.await()
  val categories = ArrayList<SeriesCategory>()
  for (index in 0 until categoriesArray.length()) {
    val item = categoriesArray.optJSONObject(index) ?: continue
    var categoryId = item.optString("category_id")
    if (StringUtils.isBlankOrNull(categoryId)) {
      val numericCategoryId = item.optInt("category_id")
      categoryId = if (numericCategoryId > 0) numericCategoryId.toString() else ""
    }
    val categoryName = item.optString("category_name")
    // Needs both an id and a name. Duplicate category ids are kept.
    if (!StringUtils.isBlankOrNull(categoryId) && !StringUtils.isBlankOrNull(categoryName)) {
      categories +=
        SeriesCategory(
          type = SeriesCategoryType.GROUP,
          label = categoryName,
          value = categoryId,
        )
    }
  }
  // Categories are ordered by label with case-sensitive String comparison before the content is
  // built.
  return buildSeriesContent(series, categories.sortedWith(compareBy<SeriesCategory> { it.label }))
}
