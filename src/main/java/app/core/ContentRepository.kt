/*
 * Keeps the home screen's content fetched and cached for each account. fetchWithCache runs its
 * loads one at a time behind one mutex and reuses cached content younger than ten minutes unless
 * forced. Otherwise it loads fresh content, fills blank hero details from the previous cache,
 * saves the result and passes it to preloadCallbacks on the main thread. initialize and
 * startPrefetch launch that work on the shared IO scope. Each checks the job it last stored, so a
 * refresh or prefetch that is still running is not started twice.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object ContentRepository {
    /**
     * SupervisorJob keeps one failed prefetch from cancelling the scope for later launches.
     */
    // A failed fetch is dropped; the next prefetch or refresh tries again.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    /**
     * Held for the whole of fetchWithCache, so prefetches and refreshes never overlap and a later
     * caller reads the cache the earlier one just saved.
     */
    private val backgroundPreloadLock = Mutex()
    /**
     * Last prefetch started by startPrefetch; only its isActive is checked, so a finished or
     * failed job lets the next call launch again.
     */
    @JvmField
    var pendingJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Listeners that get each freshly fetched content on the main thread; the copy-on-write list
     * lets listeners be added or removed while a notify loop is iterating.
     */
    val preloadCallbacks = CopyOnWriteArrayList<(HomeContent) -> Unit>()

    // True when director, plot and genre are all blank.
    private fun isCompleteForDisplay(slide: HeroSlide): Boolean {
        return slide.director.isBlank() && slide.plot.isBlank() && slide.genre.isBlank()
    }

    // Fills blank details of fresh slides from the cached copy of the same slide.
    private fun mergeWithCache(homeCache: HomeCache, slidesKey: String, fresh: HomeContent): HomeContent {
        // With no cached entry for this key, the fetched content is returned unchanged.
        val cached = homeCache.load(slidesKey) ?: return fresh
        // Slides are matched by isSeries plus id, so a movie and a series sharing id 42 stay apart
        // as false:42 and true:42; a duplicate key keeps the last cached slide.
        val cachedByKey =
            cached.heroes.associateBy { "${it.isSeries}:${it.id}" }

        val mergedItems = fresh.heroes.map { freshSlide ->
            val key = "${freshSlide.isSeries}:${freshSlide.id}"
            val cachedSlide = cachedByKey[key] ?: return@map freshSlide
            // A fresh slide is patched only when its director, plot and genre are all blank and
            // the cached slide has at least one of them; backdrop, logo, genre, director and plot
            // then come from the cache where the fresh value is blank or null.
            if (isCompleteForDisplay(freshSlide) && !isCompleteForDisplay(
                    cachedSlide
                )
            ) {
                HeroSlide(
                    freshSlide.id,
                    freshSlide.title,
                    if (freshSlide.backdropUrl.isBlank()) cachedSlide.backdropUrl else freshSlide.backdropUrl,
                    freshSlide.posterUrl,
                    freshSlide.rating,
                    freshSlide.seasonsLabel,
                    freshSlide.date,
                    freshSlide.description,
                    freshSlide.isSeries,
                    freshSlide.logoUrl ?: cachedSlide.logoUrl,
                    freshSlide.genre.takeUnless { it.isBlank() } ?: cachedSlide.genre,
                    freshSlide.director.takeUnless { it.isBlank() } ?: cachedSlide.director,
                    freshSlide.plot.takeUnless { it.isBlank() } ?: cachedSlide.plot,
                    freshSlide.seasonCount
                )
            } else {
                freshSlide
            }
        }
        mergedItems.count { isCompleteForDisplay(it) }
        mergedItems.size
        // Movies and episodes come from the fresh fetch as they are; only hero slides are merged.
        return HomeContent(mergedItems, fresh.movies, fresh.episodes)
    }

    suspend fun fetchWithCache(activity: Context, forceRefresh: Boolean): HomeContent? {
        return backgroundPreloadLock.withLock {
            val appContext = activity.applicationContext
            val sessionManager = AppPrefs(appContext, 3)
            // Without a logged-in session nothing is fetched or read from cache, and callers get
            // null.
            if (!sessionManager.isLoggedIn()) {
                return@withLock null
            }
            val homeCache = HomeCache(appContext)
            // Server URL and username are trimmed, lowercased and joined by a bar, e.g. server "
            // Srv " and user "Ann" give "srv|ann".
            val slidesKey = buildString {
                append(sessionManager.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT))
                append("|")
                append(sessionManager.getUsername().trim().lowercase(Locale.ROOT))
            }
            // A key of only "|" means both parts were blank, so there is no account to cache for.
            if (slidesKey == "|") {
                return@withLock null
            }
            if (!forceRefresh) {
                val updatedAt = homeCache.getUpdatedAt(slidesKey)
                // Cached content younger than ten minutes is reused.
                if (updatedAt > 0 && System.currentTimeMillis() - updatedAt < 600_000L) {
                    // E.g. content saved 540000 ms ago is returned without a network call; at
                    // 600000 ms or more, or with updatedAt 0, the code goes on to fetch.
                    return@withLock homeCache.load(slidesKey)
                }
            }
            val repository = CatalogHelper(sessionManager, appContext)
            // coroutineScope waits for all of the load's child coroutines before merging; a thrown
            // failure skips the save and callbacks and releases the lock.
            val fetchedContent = coroutineScope {
                ContentLoader(repository).load(this)
            }
            val freshContent = mergeWithCache(homeCache, slidesKey, fetchedContent)
            homeCache.save(slidesKey, freshContent)
            // Callbacks run while the lock is still held, so the next fetch waits until every
            // listener has returned.
            withContext(Dispatchers.Main) {
                preloadCallbacks.forEach { it(freshContent) }
            }
            freshContent
        }
    }

    /** Starts the ten-minute refresh of the home cache unless it is already running. */
    @Synchronized
    fun initialize(appContext: Context) {
        val context = appContext.applicationContext
        // @Synchronized plus this check keeps a single refresh loop across repeated calls; once
        // that job ends or fails, the next call starts a new one.
        if (refreshJob?.isActive == true) {
            return
        }
        refreshJob = scope.launch {
            refreshHomeCachePeriodically(context)
        }
    }

    fun startPrefetch(appContext: Context) {
        val context = appContext.applicationContext
        initialize(context)
        if (pendingJob?.isActive == true) {
            return
        }
        pendingJob = scope.launch {
            // The result is discarded here; screens receive it through the cache and
            // preloadCallbacks.
            fetchWithCache(context, false)
        }
    }
}
