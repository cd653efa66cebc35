/*
 * Holds two untyped slots, owner and payload, whose types are fixed by whichever constructor built
 * the object, plus a kind number; each method casts the slots to the types it needs without
 * checking kind. The main use is a file cache of catalogs: the save methods serialize content to
 * JSON through writeCacheFile, which writes a file in the owner directory and records the save
 * time in the payload SharedPreferences. The load methods read that JSON back through
 * readCachedJson and rebuild the lists. isCacheFresh compares the recorded time with the clock.
 * Other methods fetch item details with payload as a Context, send Messenger messages, clear a
 * SparseIntArray or snapshot a HashMap, each relying on its matching constructor.
 */
package app.core

import android.animation.Animator
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaCodec
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.SparseIntArray
import androidx.fragment.app.FragmentManager
import com.quarobex.latinchanneltviptvboxOne.R
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CatalogHelper {

    /**
     * Set by every constructor, either from the caller or as a fixed number; no method reads it.
     */
    @JvmField
    val kind: Int

    /**
     * First slot, whose type depends on the constructor: for example the cache directory File, an
     * AppPrefs, a Messenger, a SparseIntArray, a HashMap or an IntArray.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Second slot: for example cache-time SharedPreferences, a Context, a FloatArray or the lazily
     * built unmodifiable map, where null means the map has not been built yet.
     */
    @JvmField
    var payload: Any? = null

    /** The session of a home-content helper made with CatalogHelper(prefs, context). */
    val prefs: AppPrefs
        get() = owner as AppPrefs

    /** The application context of a home-content helper. */
    val holder: Context
        get() = payload as Context

    /**
     * Leaves payload null, so methods that cast payload cannot be used on an object built this
     * way.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        owner = target
    }

    /**
     * Returns null for an invalid key, a missing file, an oversized file or content that does not
     * parse as a JSON object; otherwise returns the parsed object. Needs owner as a File and
     * payload as SharedPreferences, as set by the Context constructor.
     */
    fun readCachedJson(type: ContentType, key: String): JSONObject? {
        // The same test guards writeCacheFile, so blank keys and the lone "|" never reach the
        // cache in either direction.
        val valid = key.isBlank().not() && key != "|"
        if (!valid) return null

        val file = cacheFile(type, key)
        if (!file.exists()) return null

        // Oversized cache files are dropped together with their timestamp
        if (file.length() > 8388608L) {
            // A failed delete is ignored, but the timestamp is still removed, so isCacheFresh
            // reports this entry as stale afterwards.
            runCatching { file.delete() }
            (payload as SharedPreferences).edit().remove(cacheKey(type, key)).apply()
            return null
        }

        // Kotlin's File.reader defaults to UTF-8, the same charset writeText uses. Read or parse
        // errors become null instead of propagating.
        return runCatching { JSONObject(file.reader().use { it.readText() }) }.getOrNull()
    }

    /**
     * Reads the keys saveSeries writes. Blank strings turn back into null, undoing the "" that
     * saveSeries stores for null fields.
     */
    fun loadSeries(key: String): SeriesContent? {
        val obj = readCachedJson(ContentType.SERIES, key) ?: return null

        val series = mutableListOf<SeriesItem>()
        // A missing "series" array leaves the list empty, and non-object entries are skipped.
        obj.optJSONArray("series")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                series.add(
                    SeriesItem(
                        seriesId = o.optString("id"),
                        name = o.optString("name"),
                        cover = o.optString("cover").let { str -> if (str.isBlank()) null else str },
                        categoryId = o.optString("cat").let { str -> if (str.isBlank()) null else str },
                        categoryName = o.optString("catName").let { str -> if (str.isBlank()) null else str },
                        rating = o.optString("rating").let { str -> if (str.isBlank()) null else str },
                        lastModifiedEpoch = o.optLong("modified")
                    )
                )
            }
        }
        val seriesList = series.toList()

        val categories = obj.optJSONArray("categories")?.let { arr ->
            val list = mutableListOf<SeriesCategory>()
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                // valueOf throws for a name that is not a SeriesCategoryType constant; such
                // categories are skipped instead of failing the load.
                val type = runCatching { SeriesCategoryType.valueOf(o.optString("type")) }.getOrNull() ?: continue
                list.add(
                    SeriesCategory(
                        type = type,
                        name = o.optString("name"),
                        id = o.optString("id").let { str -> if (str.isBlank()) null else str },
                        count = o.optInt("count")
                    )
                )
            }
            list.toList()
        } ?: emptyList()

        // The map groups items by category id in order of first appearance and drops items without
        // one. Example: items with cat "5", "7", "5" and none give {"5": [first, third], "7":
        // [second]}.
        return SeriesContent(
            seriesList,
            categories,
            LinkedHashMap(seriesList
                .groupBy { it.categoryId ?: "" }
                .filterKeys { !it.isBlank() })
        )
    }

    /**
     * Fresh means a positive saved time less than 600000 ms old. Example: saved at t, it is fresh
     * at t+599999 and stale at t+600000. A missing entry reads as 0 and is never fresh.
     */
    fun isCacheFresh(type: ContentType, key: String): Boolean {
        val m = (payload as SharedPreferences).getLong(cacheKey(type, key), 0L)
        return m > 0L && System.currentTimeMillis() - m < 600000L
    }

    /**
     * Mirrors loadSeries for movies, reading the "icon" and "added" keys that saveMovies writes.
     */
    fun loadMovies(key: String): MovieContent? {
        val obj = readCachedJson(ContentType.MOVIES, key) ?: return null

        val movies = mutableListOf<LiveStream>()
        obj.optJSONArray("movies")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                movies.add(
                    LiveStream(
                        id = o.optString("id"),
                        name = o.optString("name"),
                        icon = o.optString("icon").let { s -> if (s.isBlank()) null else s },
                        categoryId = o.optString("cat").let { s -> if (s.isBlank()) null else s },
                        categoryName = o.optString("catName").let { s -> if (s.isBlank()) null else s },
                        rating = o.optString("rating").let { s -> if (s.isBlank()) null else s },
                        added = o.optLong("added")
                    )
                )
            }
        }
        val movieList = movies.toList()

        val categories = obj.optJSONArray("categories")?.let { arr ->
            val list = mutableListOf<LiveCategory>()
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val type = runCatching { LiveCategoryType.valueOf(o.optString("type")) }.getOrNull() ?: continue
                list.add(
                    LiveCategory(
                        type = type,
                        name = o.optString("name"),
                        id = o.optString("id").let { s -> if (s.isBlank()) null else s },
                        count = o.optInt("count")
                    )
                )
            }
            list.toList()
        } ?: emptyList()

        return MovieContent(
            movieList,
            categories,
            LinkedHashMap(movieList
                .groupBy { it.categoryId ?: "" }
                .filterKeys { !it.isBlank() })
        )
    }

    /**
     * Mirrors the other loaders and also reads an "epg" object that maps each guide key to
     * programs stored under the short keys t, d, a and b.
     */
    fun loadTv(key: String): TvContent? {
        val obj = readCachedJson(ContentType.TV, key) ?: return null

        val channels = mutableListOf<ChannelEntry>()
        obj.optJSONArray("channels")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                channels.add(
                    ChannelEntry(
                        id = o.optString("id"),
                        name = o.optString("name"),
                        logoUrl = o.optString("icon").let { s -> if (s.isBlank()) null else s },
                        categoryId = o.optString("cat").let { s -> if (s.isBlank()) null else s },
                        tvgId = o.optString("epg").let { s -> if (s.isBlank()) null else s }
                    )
                )
            }
        }
        val channelList = channels.toList()

        val epg = mutableMapOf<String, List<ProgramEntry>>()
        obj.optJSONObject("epg")?.let { epgObj ->
            val keys = epgObj.keys()
            while (keys.hasNext()) {
                val epgKey = keys.next()
                val arr = epgObj.optJSONArray(epgKey) ?: continue
                val programs = mutableListOf<ProgramEntry>()
                for (i in 0 until arr.length()) {
                    val o = arr.optJSONObject(i) ?: continue
                    programs.add(
                        ProgramEntry(
                            title = o.optString("t"),
                            description = o.optString("d"),
                            startTime = o.optLong("a"),
                            endTime = o.optLong("b")
                        )
                    )
                }
                val programList = programs.toList()
                // Keys whose program arrays are missing or hold no objects are left out of the
                // map.
                if (programList.isNotEmpty()) epg[epgKey] = programList
            }
        }

        // Categories are read as Channel values, with an unknown TvCategoryType name skipping the
        // entry.
        val categories = obj.optJSONArray("categories")?.let { arr ->
            val list = mutableListOf<Channel>()
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val type = runCatching { TvCategoryType.valueOf(o.optString("type")) }.getOrNull() ?: continue
                list.add(
                    Channel(
                        type = type,
                        name = o.optString("name"),
                        categoryId = o.optString("id").let { s -> if (s.isBlank()) null else s },
                        count = o.optInt("count")
                    )
                )
            }
            list.toList()
        } ?: emptyList()

        // Unlike the other loaders, it passes the guide map as a fourth argument. saveTv stores
        // "epg" as an empty object, so a map loaded from saveTv output is empty.
        return TvContent(
            channelList,
            categories,
            LinkedHashMap(channelList
                .groupBy { it.categoryId ?: "" }
                .filterKeys { !it.isBlank() }),
            epg
        )
    }

    /**
     * Needs owner as a SparseIntArray, which the single-Int constructor sets for kind 22.
     */
    fun clearEntries() {
        (owner as SparseIntArray).clear()
    }

    /**
     * Builds the snapshot on the first call and returns the same one afterwards. Synchronized so
     * that concurrent first calls cannot build two snapshots.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (payload == null) {
            @Suppress("UNCHECKED_CAST")
            val map = owner as HashMap<Any?, Any?>
            // The map is copied first, so later changes to the owner map do not show in the
            // returned map.
            payload = Collections.unmodifiableMap(HashMap(map))
        }
        return payload as Map<*, *>
    }

    /**
     * The name combines the section header with the key's hashCode read as an unsigned 32-bit hex
     * number without padding. Example: hash -1 gives "ffffffff", hash 255 gives "ff".
     */
    fun cacheFile(type: ContentType, key: String): File {
        val hashCode = key.hashCode().toLong() and 0xFFFFFFFFL
        val rawHex = hashCode.toString(16)
        return File(owner as File, "${type.header}_$rawHex.json")
    }

    /**
     * Makes one request through IptvApi.fetchWithRetry and builds a HeroSlide. Values from the
     * "info" object win, and the list item's base data fills any gaps. Throws IOException on a
     * blank body and JSONException when the body is not a JSON object.
     */
    @Throws(IOException::class, JSONException::class)
    fun fetchDetails(account: JSONObject, server: String?, username: String, password: String, item: FieldPair): AvatarResult {
        val responseText = IptvApi.fetchWithRetry(
            20000, 60000, IptvApi.buildVodInfoUrl(account, server, username, password, item.isSeries, item.id)
        ).trim()
        if (responseText.isEmpty()) {
            throw IOException("Empty response")
        }

        val root = JSONObject(responseText)
        // A missing "info" object leaves every field on its fallback, and hasInfo is false.
        val infoObj = root.optJSONObject("info")
        // Whether the response carried an "info" object
        val hasInfo = infoObj != null
        // The backdrop falls back to the poster from the list.
        val backdrop = (if (infoObj != null) CloseableHelper.readBackdrop(infoObj) else null) ?: item.posterUrl

        val context = payload as Context
        val notAvailable = context.getString(R.string.settings_na)
        val fallbackRating = ""
        val base = item.base

        // Uses the first non-placeholder of "genre" or "genres". Without one, it uses base.genre
        // unless isEmptyValue rejects it, and otherwise "".
        val genre = infoObj?.let { jsonObject ->
            firstNonEmptyString(jsonObject, "genre", "genres").takeIf { !it.isBlank() }
        } ?: base.genre.takeIf { s5 -> !isEmptyValue(s5) }.orEmpty()

        val director = infoObj?.let {
            firstNonEmptyString(it, "director", "directors", "creator").takeIf { string -> !string.isBlank() }
        } ?: base.director.takeIf { s5 -> !isEmptyValue(s5) }.orEmpty()

        val plot = infoObj?.let {
            firstNonEmptyString(it, "plot", "description", "synopsis", "overview").takeIf { string -> !string.isBlank() }
        } ?: base.plot.takeIf { s5 -> !isEmptyValue(s5) }.orEmpty()

        // For series, this counts the keys of the "episodes" object, giving 0 when it is missing
        // or is not an object. Movies always get -1.
        val count = if (item.isSeries) {
            root.optJSONObject("episodes")?.length() ?: 0
        } else {
            -1
        }

        // Tries both spellings of the key. A blank or missing value falls back to
        // base.releaseDate, and a blank result later becomes the settings_na string.
        val releaseDate = infoObj?.let {
            it.optString("releasedate").takeIf { string -> !string.isBlank() }
                ?: it.optString("releaseDate").takeIf { string -> !string.isBlank() }
        } ?: base.releaseDate

        val name = infoObj?.optString("name")?.takeIf { !it.isBlank() } ?: base.name
        // With no info object, the empty fallback makes formatRating return "N/A", which selects
        // base.rating.
        val rawRating = infoObj?.optString("rating") ?: fallbackRating
        // Example: "7.6" gives "8". "abc" gives "N/A", so base.rating is used.
        val slideRating = formatRating(rawRating).takeIf { it != "N/A" } ?: base.rating

        // Gives TmdbLookup a non-null object even when the response had no info.
        val finalInfoObj = infoObj ?: JSONObject()

        // Logo lookup failures only leave logoUrl null; they never fail the details fetch.
        val logoUrl = runCatching {
            TmdbLookup.resolveLogoForLocale(finalInfoObj, name, item.isSeries)
        }.getOrNull()

        val slide = HeroSlide(
            item.id,
            name,
            backdrop,
            item.posterUrl,
            slideRating,
            releaseDate?.takeIf { !it.isBlank() } ?: notAvailable,
            item.isSeries,
            logoUrl,
            genre,
            director,
            plot,
            count
        )
        return AvatarResult(slide, hasInfo)
    }

    /**
     * Calls fetchDetails up to attempts times and returns the first result that has info. It
     * starts from a result built only from list data, with the poster as backdrop, no logo and 0
     * seasons for series. If attempts is zero or less, that starting result is returned with no
     * request.
     */
    suspend fun fetchDetailsSuspend(
        account: JSONObject,
        server: String?,
        username: String,
        password: String,
        item: FieldPair,
        attempts: Int
    ): AvatarResult {
        val notAvailable = (payload as Context).getString(R.string.settings_na)
        val base = item.base
        // Done here because this starting result never goes through the blank-date handling in
        // fetchDetails.
        val releaseDate = if (base.releaseDate.isBlank()) notAvailable else base.releaseDate
        val genre = base.genre.takeIf { !isEmptyValue(it) }.orEmpty()
        val director = base.director.takeIf { !isEmptyValue(it) }.orEmpty()
        val plot = base.plot.takeIf { !isEmptyValue(it) }.orEmpty()
        val seasonCount = if (item.isSeries) 0 else -1

        // Result from the list data, used until a fetch returns details
        var last = AvatarResult(
            HeroSlide(
                item.id,
                base.name,
                item.posterUrl,
                item.posterUrl,
                base.rating,
                releaseDate,
                item.isSeries,
                null,
                genre,
                director,
                plot,
                seasonCount
            ),
            false
        )
        for (attempt in 0 until attempts) {
            val outcome = runCatching {
                fetchDetails(account, server, username, password, item)
            }.getOrElse { last }
            last = outcome
            if (outcome.hasInfo) {
                return outcome
            }
            if (attempt < attempts - 1) {
                // The wait grows linearly. Example: with attempts = 3 it goes fetch, 400 ms,
                // fetch, 800 ms, fetch, and there is no wait after the final attempt.
                delay((attempt + 1) * 400L)
            }
        }
        return last
    }

    /**
     * Writes the keys loadMovies reads, with null strings stored as "". The category-to-movies map
     * is not stored; loadMovies rebuilds it.
     */
    fun saveMovies(key: String, content: MovieContent) {
        writeCacheFile(
            ContentType.MOVIES,
            key,
            JSONObject()
                .put(
                    "movies",
                    JSONArray().apply {
                        content.movies.forEach { m ->
                            put(
                                JSONObject()
                                    .put("id", m.id)
                                    .put("name", m.name)
                                    .put("icon", m.icon ?: "")
                                    .put("cat", m.categoryId ?: "")
                                    .put("catName", m.categoryName ?: "")
                                    .put("rating", m.rating ?: "")
                                    .put("added", m.added)
                            )
                        }
                    }
                )
                .put(
                    "categories",
                    JSONArray().apply {
                        content.categories.forEach { c ->
                            put(
                                JSONObject()
                                    .put("type", c.type.name)
                                    .put("name", c.name)
                                    .put("id", c.id ?: "")
                                    .put("count", c.count)
                            )
                        }
                    }
                )
        )
    }

    /**
     * Same layout as saveMovies, with "cover" and "modified" in place of "icon" and "added".
     */
    fun saveSeries(key: String, content: SeriesContent) {
        writeCacheFile(
            ContentType.SERIES,
            key,
            JSONObject()
                .put(
                    "series",
                    JSONArray().apply {
                        content.series.forEach { s ->
                            put(
                                JSONObject()
                                    .put("id", s.id)
                                    .put("name", s.name)
                                    .put("cover", s.cover ?: "")
                                    .put("cat", s.categoryId ?: "")
                                    .put("catName", s.categoryName ?: "")
                                    .put("rating", s.rating ?: "")
                                    .put("modified", s.lastModifiedEpoch)
                            )
                        }
                    }
                )
                .put(
                    "categories",
                    JSONArray().apply {
                        content.categories.forEach { c ->
                            put(
                                JSONObject()
                                    .put("type", c.type.name)
                                    .put("name", c.name)
                                    .put("id", c.id ?: "")
                                    .put("count", c.count)
                            )
                        }
                    }
                )
        )
    }

    /**
     * Silently ignores invalid keys. A write failure throws before the timestamp is updated, so an
     * older save time is kept.
     */
    @Throws(IOException::class)
    fun writeCacheFile(type: ContentType, key: String, obj: JSONObject) {
        val valid = key.isBlank().not() && key != "|"
        if (!valid) return
        (owner as File).mkdirs()
        val target = cacheFile(type, key)
        // Written to a temporary file first, then renamed over the target
        val temp = File(target.parentFile, target.name + ".tmp")
        temp.writeText(obj.toString())
        if (!temp.renameTo(target)) {
            target.writeText(obj.toString())
            temp.delete()
        }
        (payload as SharedPreferences).edit()
            .putLong(cacheKey(type, key), System.currentTimeMillis())
            .apply()
    }

    /**
     * Stores channels and categories only; "epg" is always written as an empty object.
     */
    fun saveTv(key: String, content: TvContent) {
        writeCacheFile(
            ContentType.TV,
            key,
            JSONObject()
                .put(
                    "channels",
                    JSONArray().apply {
                        content.channels.forEach { c ->
                            put(
                                JSONObject()
                                    .put("id", c.id)
                                    .put("name", c.name)
                                    .put("icon", c.logoUrl ?: "")
                                    .put("cat", c.categoryId ?: "")
                                    .put("epg", c.tvgId ?: "")
                            )
                        }
                    }
                )
                .put(
                    "categories",
                    JSONArray().apply {
                        content.categories.forEach { c ->
                            put(
                                JSONObject()
                                    .put("type", c.type.name)
                                    .put("name", c.name)
                                    .put("id", c.categoryId ?: "")
                                    .put("count", c.count)
                            )
                        }
                    }
                )
                .put("epg", JSONObject())
        )
    }

    /**
     * Needs owner as a Messenger. arg1 is always set to 1, and Messenger.send throws
     * RemoteException when the receiving handler no longer exists.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (owner as Messenger).send(message)
    }

    /**
     * The flag does not affect the result; owner and payload stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The argument order differs from the four-argument constructor, with payload passed first.
     */
    constructor(payload: Any?, kind: Int, owner: Any?) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    constructor(owner: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.owner = owner
        payload = null
    }

    constructor(owner: Any?, payload: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * Sets kind 23 and stores the application context, not the given context, for the prefs and
     * holder properties and fetchDetails.
     */
    constructor(settings: AppPrefs, context: Context) {
        kind = 23
        owner = settings
        payload = context.applicationContext
    }

    /**
     * Every kind takes the else branch, so each gets the catalog_cache directory under filesDir
     * and the META_PREFS preferences in mode 0. This is the setup the cache and load/save methods
     * expect.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            else -> {
                val applicationContext = context.applicationContext
                owner = File(applicationContext.filesDir, "catalog_cache")
                payload = applicationContext.getSharedPreferences(META_PREFS, 0)
            }
        }
    }

    /**
     * Starts with an empty CopyOnWriteArrayList in owner and keeps the FragmentManager in payload.
     */
    constructor(fragmentManager: FragmentManager) {
        kind = 20
        owner = CopyOnWriteArrayList<Any?>()
        payload = fragmentManager
    }

    /**
     * Pairs the given CryptoInfo with a new Pattern built from (0, 0).
     */
    constructor(info: MediaCodec.CryptoInfo) {
        kind = 12
        owner = info
        payload = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Both lists must be at least colors.size long and hold Int and Float values; otherwise a cast
     * or index exception is thrown.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 21
        val size = colors.size
        owner = IntArray(size)
        payload = FloatArray(size)
        for (i in 0 until size) {
            (owner as IntArray)[i] = colors[i] as Int
            (payload as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Places the two colors at positions 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 21
        owner = intArrayOf(startColor, endColor)
        payload = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Spaces the three colors evenly at 0, 0.5 and 1.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 21
        owner = intArrayOf(startColor, centerColor, endColor)
        payload = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(animator: Animator) {
        kind = 19
        owner = null
        payload = animator
    }

    /**
     * Kind 22 gets two SparseIntArrays for clearEntries, and 24 gets the HashMap that
     * getUnmodifiableMap snapshots. Any other kind gets a HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                owner = SparseIntArray()
                payload = SparseIntArray()
            }
            24 -> owner = HashMap<Any?, Any?>()
            else -> owner = HashSet<Any?>()
        }
    }

    companion object {
        /** Save times of the cached catalogs, by cacheKey. */
        const val META_PREFS = "latinchannel_catalog_meta"

        /** Key of a cached catalog's save time: section and account key. */
        @JvmStatic
        fun cacheKey(type: ContentType, key: String): String = type.header + "|" + key

        /**
         * Treats null, blank, "N/A" or "N/D" in any case, or a lone em dash as empty, after
         * trimming. Example: " n/a " is empty.
         */
        @JvmStatic
        fun isEmptyValue(s: String?): Boolean {
            val normalized = s.orEmpty().trim()
            return normalized.isEmpty() ||
                normalized.equals("N/A", ignoreCase = true) ||
                normalized.equals("N/D", ignoreCase = true) ||
                normalized == "\u2014"
        }

        /**
         * For positive perRow, only rows that fill completely are counted, since used resets to 0
         * on each full row and the final check cannot pass. Example: count 5, perRow 2 gives 2.
         * For perRow 0 every item adds a row, plus one more at the end, so count 0 gives 1.
         */
        @JvmStatic
        fun countWrappedRows(count: Int, perRow: Int): Int {
            var rows = 0
            var used = 0
            repeat(count) {
                used += 1
                if (used == perRow) {
                    rows += 1
                    used = 0
                } else if (used > perRow) {
                    rows += 1
                    used = 1
                }
            }
            return if (used + 1 > perRow) rows + 1 else rows
        }

        /**
         * Missing or JSON-null values give 0. Numbers are truncated, so 3.9 gives 3. Strings must
         * be whole integers, so "12" gives 12 while "3.5" or "12abc" give 0; other types also give
         * 0.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun optLongOrZero(obj: JSONObject, key: String): Long {
            if (!obj.has(key) || obj.isNull(key)) return 0L
            return when (val value = obj.get(key)) {
                is Number -> value.toLong()
                is String -> value.toLongOrNull() ?: 0L
                else -> 0L
            }
        }

        /**
         * Rounds to the nearest whole number, with ties going to the even number. Example: "7.5"
         * gives "8", "6.5" gives "6", and non-numeric text gives "N/A".
         */
        @JvmStatic
        fun formatRating(rating: String): String {
            if (rating.isBlank()) return "N/A"
            return runCatching {
                kotlin.math.round(rating.toFloat()).toInt().toString()
            }.getOrElse {
                "N/A"
            }
        }

        /**
         * Checks the keys in order. isNull is true for missing keys and JSON null, so both count
         * as empty, as do placeholders accepted by isEmptyValue. Example:
         * {"genre":"N/A","genres":"Drama"} gives "Drama", and no match gives "".
         */
        @JvmStatic
        fun firstNonEmptyString(obj: JSONObject, vararg keys: String): String =
            keys.firstNotNullOfOrNull { key ->
                (if (obj.isNull(key)) "" else obj.optString(key))
                    .takeIf { !it.isBlank() && !isEmptyValue(it) }
            }.orEmpty()
    }
}
