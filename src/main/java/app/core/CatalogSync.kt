package app.core

import android.content.Context
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Loads the movie, series and live catalogs of the signed-in account, through the disk cache of
 * CatalogHelper (files/catalog_cache, 10 minutes fresh). A load that reaches the server saves the
 * catalog and tells the listeners on the main thread. startCatalogSync fills the cache in the
 * background and then runs the automatic refresh (AutomationWorker).
 */
object CatalogSync {
    @JvmStatic
    val instance: CatalogSync
        get() = this

    @JvmStatic
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Told of every movie catalog fetched from the server. */
    @JvmStatic
    val listeners = CopyOnWriteArrayList<(MovieContent) -> Unit>()

    /** Told of every series catalog fetched from the server. */
    @JvmStatic
    val seriesCallbacks = CopyOnWriteArrayList<(SeriesContent) -> Unit>()

    /** The background fill and refresh started by startCatalogSync. */
    @JvmField
    var pendingJob: Job? = null

    private var appContext: Context? = null
    private val moviesLock = Mutex()
    private val seriesLock = Mutex()
    private val tvLock = Mutex()

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun start(context: Context) = startCatalogSync(context)

    /** Starts the background fill and refresh unless it is already running. */
    @JvmStatic
    @Synchronized
    fun startCatalogSync(context: Context) {
        initialize(context)
        if (pendingJob?.isActive == true) return
        val ctx = context.applicationContext
        pendingJob = scope.launch {
            ConfigCleaner(ctx).clean()
            AutomationWorker(ctx).run(this)
        }
    }

    /** "server url|username", trimmed and lowercased, as the other caches key the account. */
    @JvmStatic
    fun accountKey(context: Context): String {
        val session = AppPrefs(context.applicationContext, 3)
        return session.getServerUrl().orEmpty().trim().lowercase(Locale.ROOT) + "|" +
            session.getUsername().trim().lowercase(Locale.ROOT)
    }

    /** The oldest save time of the three cached catalogs, or 0 when one of them was never saved. */
    @JvmStatic
    fun getOldestUpdate(context: Context): Long {
        val key = accountKey(context)
        val meta = context.applicationContext.getSharedPreferences(CatalogHelper.META_PREFS, Context.MODE_PRIVATE)
        val stamps = ContentType.values().map { meta.getLong(CatalogHelper.cacheKey(it, key), 0L) }
        return if (stamps.any { it <= 0L }) 0L else stamps.minOrNull() ?: 0L
    }

    /** The movie catalog, filtered by the parental settings; from the cache unless force or stale. */
    @JvmStatic
    suspend fun loadMovies(context: Context, force: Boolean): MovieContent? = withContext(Dispatchers.IO) {
        val ctx = context.applicationContext
        val key = accountKey(ctx)
        val cache = CatalogHelper(ctx, 1)
        val hub = ContentHub(AppPrefs(ctx, 3), FavoritesStore(ctx, ContentType.MOVIES), AppPrefs(ctx, 0), ctx)
        var fetched = false
        val content = moviesLock.withLock {
            (if (!force && cache.isCacheFresh(ContentType.MOVIES, key)) cache.loadMovies(key) else null)
                ?: (coroutineScope { hub.loadVodStreams(this) } as MovieContent).also {
                    cache.saveMovies(key, it)
                    fetched = true
                }
        }
        val filtered = hub.filterMovies(content)
        if (fetched) withContext(Dispatchers.Main) { listeners.forEach { it(filtered) } }
        filtered
    }

    /** The series catalog, filtered by the parental settings; from the cache unless force or stale. */
    @JvmStatic
    suspend fun loadSeries(context: Context, force: Boolean): SeriesContent? = withContext(Dispatchers.IO) {
        val ctx = context.applicationContext
        val key = accountKey(ctx)
        val cache = CatalogHelper(ctx, 1)
        val hub = ContentHub(AppPrefs(ctx, 3), FavoritesStore(ctx, ContentType.SERIES), AppPrefs(ctx, 0), ctx)
        var fetched = false
        val content = seriesLock.withLock {
            (if (!force && cache.isCacheFresh(ContentType.SERIES, key)) cache.loadSeries(key) else null)
                ?: (coroutineScope { hub.loadSeriesStreams(this) } as SeriesContent).also {
                    cache.saveSeries(key, it)
                    fetched = true
                }
        }
        val filtered = hub.filterSeries(content)
        if (fetched) withContext(Dispatchers.Main) { seriesCallbacks.forEach { it(filtered) } }
        filtered
    }

    /** The live catalog with its guide, filtered by the parental settings; from the cache unless force or stale. */
    @JvmStatic
    suspend fun loadTv(context: Context, force: Boolean): TvContent? = withContext(Dispatchers.IO) {
        val ctx = context.applicationContext
        val key = accountKey(ctx)
        val cache = CatalogHelper(ctx, 1)
        val hub = ContentHub(AppPrefs(ctx, 3), PreferencesStore(ctx), AppPrefs(ctx, 0), ctx)
        val content = tvLock.withLock {
            (if (!force && cache.isCacheFresh(ContentType.TV, key)) cache.loadTv(key) else null)
                ?: (coroutineScope { hub.loadLiveChannels(this) } as TvContent).also { cache.saveTv(key, it) }
        }
        hub.filterTv(content)
    }
}
