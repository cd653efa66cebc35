package app.core

import android.content.Context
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

/**
 * Holds the home content per server and user. Fetches run one at a time under
 * backgroundPreloadLock.
 */
object ContentRepository {
    /**
     * SupervisorJob keeps one failed prefetch from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineErrorHandler)
    private val backgroundPreloadLock = Mutex()
    private var backgroundPreloadJob: Job? = null
    /**
     * Every callback runs on the main thread with each newly fetched and merged content. Content
     * reused from the cache does not trigger them.
     */
    val preloadCallbacks = CopyOnWriteArrayList<(HomeContent) -> Unit>()

    // True when director, plot and genre are all blank.
    private fun isCompleteForDisplay(slide: HeroSlide): Boolean {
        return slide.directorForDisplay.isBlank() && slide.plotForDisplay.isBlank() && slide.genre.isBlank()
    }

    // Fills blank details of fresh slides from the cached copy of the same slide.
    private fun mergeWithCache(homeCache: HomeCache, slidesKey: String, fresh: HomeContent): HomeContent {
        val cached = homeCache.load(slidesKey) ?: return fresh
        // Slides match on isSeries and id together, so a movie and a series with the same id stay
        // apart, e.g. "false:42" and "true:42".
        val cachedByKey =
            cached.items.associateBy { "${it.isSeries}:${it.id}" }

        val mergedItems = fresh.items.map { freshSlide ->
            val key = "${freshSlide.isSeries}:${freshSlide.id}"
            val cachedSlide = cachedByKey[key] ?: return@map freshSlide
            // A fresh slide borrows from its cached copy only when director, plot and genre are
            // all blank and the cached copy has at least one of them. Any other fresh slide is
            // kept as is.
            if (isCompleteForDisplay(freshSlide) && !isCompleteForDisplay(
                    cachedSlide
                )
            ) {
                HeroSlide(
                    id = freshSlide.id,
                    title = freshSlide.title,
                    backdropUrl = if (freshSlide.backdropUrl.isBlank()) cachedSlide.backdropUrl else freshSlide.backdropUrl,
                    posterUrl = freshSlide.posterUrl,
                    rating = freshSlide.rating,
                    seasonsLabel = freshSlide.seasonsLabel,
                    date = freshSlide.date,
                    description = freshSlide.description,
                    isSeries = freshSlide.isSeries,
                    logoUrl = freshSlide.logoUrl ?: cachedSlide.logoUrl,
                    plotForDisplay = freshSlide.plotForDisplay.takeUnless { it.isBlank() } ?: cachedSlide.plotForDisplay,
                    genre = freshSlide.genre.takeUnless { it.isBlank() } ?: cachedSlide.genre,
                    directorForDisplay = freshSlide.directorForDisplay.takeUnless { it.isBlank() } ?: cachedSlide.directorForDisplay,
                    seasonCount = freshSlide.seasonCount
                )
            } else {
                freshSlide
            }
        }
        mergedItems.count { isCompleteForDisplay(it) }
        mergedItems.size
        return HomeContent(mergedItems, fresh.movieCategories, fresh.tvCategories)
    }

    suspend fun fetchWithCache(activity: Context, force: Boolean): HomeContent? {
        // The lock covers the whole fetch, so concurrent callers run one after another and their
        // cache reads and writes never interleave.
        return backgroundPreloadLock.withLock {
            val appContext = activity.applicationContext
            val sessionManager = AppPrefs(appContext, 3)
            if (!sessionManager.isLoggedIn()) {
                return@withLock null
            }
            val homeCache = HomeCache(appContext)
            val slidesKey = buildString {
                append(sessionManager.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT))
                append("|")
                append(sessionManager.getUsername().trim().lowercase(Locale.ROOT))
            }
            // The key is "|" only when both the server URL and the username are blank after
            // trimming.
            if (slidesKey == "|") {
                return@withLock null
            }
            if (!force) {
                val updatedAt = homeCache.getUpdatedAt(slidesKey)
                // Cached content younger than ten minutes is reused.
                if (updatedAt > 0 && System.currentTimeMillis() - updatedAt < 600_000L) {
                    return@withLock homeCache.load(slidesKey)
                }
            }
            val repository = CatalogHelper(sessionManager, appContext)
            val fetchedContent = coroutineScope {
                val movieCategories = repository.getVoDCategories()
                val tvCategories = repository.getSeriesCategories()
                val movies = repository.getAllMovies()
                val series = repository.getAllSeries()
                val allSlides = BackgroundManager.buildRecentSlides(movies, series)
                HomeContent(allSlides, movieCategories, tvCategories)
            }
            // Merging happens before saving, so the cache keeps details that the newest fetch left
            // blank.
            val freshContent = mergeWithCache(homeCache, slidesKey, fetchedContent)
            homeCache.save(slidesKey, freshContent)
            withContext(Dispatchers.Main) {
                // Callbacks are invoked on the main thread while the lock is still held.
                preloadCallbacks.forEach { it(freshContent) }
            }
            freshContent
        }
    }

    fun startPrefetch(appContext: Context) {
        val context = appContext.applicationContext
        // A running prefetch is not started again. A finished or failed one is replaced.
        if (backgroundPreloadJob?.isActive == true) {
            return
        }
        backgroundPreloadJob = scope.launch {
            fetchWithCache(context, false)
        }
    }
}
