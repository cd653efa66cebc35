/*
 * Shows the home screen for a logged-in account. A cached copy of the home content is bound at
 * once. A network load and any content preloaded through ContentRepository then replace it through
 * bindContent. bindContent fills the two rows and hands the hero slides to showSlide, which
 * cross-fades two image views on a timer held by uiHandler; changeCounter and pendingIndex let a
 * late animation or caption fade see that a newer slide has taken over. onResume runs the account
 * check through HomeNavigator until it passes, and the companion functions turn the stored user
 * info into a state, a status line, a dialog or an expiry notice.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AccountMessageNotice
import app.core.AccountNotice
import app.core.AccountState
import app.core.ActionDialog
import app.core.AppPrefs
import app.core.ChannelDialog
import app.core.ContentAdapter
import app.core.ContentItem
import app.core.ContentRepository
import app.core.ContentType
import app.core.FavoriteLookupFunction
import app.core.FavoritesStore
import app.core.HeroSlide
import app.core.HomeAnimatorListener
import app.core.HomeCache
import app.core.HomeContent
import app.core.HomeLogoLoader
import app.core.HomeNavigator
import app.core.ImageUtils
import app.core.JsonValues
import app.core.NavRailController
import app.core.ViewActionRunnable
import app.core.fetchHomeContent
import app.core.loadHomeContent
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityHomeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Home: the hero carousel of recent films and series, the "new movies" and "new episodes" rows,
 * the navigation rail with the brand logo, and the account check against the server.
 */
class HomeActivity : LatinChannelActivity() {

    lateinit var binding: ActivityHomeBinding
    lateinit var session: AppPrefs
    lateinit var navRail: NavRailController
    lateinit var movieFavorites: FavoritesStore
    lateinit var seriesFavorites: FavoritesStore
    lateinit var moviesAdapter: ContentAdapter
    lateinit var seriesAdapter: ContentAdapter

    /** The content bound to the screen; null until the cache or the network gave some. */
    var content: HomeContent? = null

    /** True once the account check passed on this screen. */
    @JvmField
    var resumed = false

    /**
     * Main-thread handler that carries the slide timer and the caption fade; onDestroy clears
     * every callback on it, so none of them runs on a destroyed screen.
     */
    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    /** Counts slide changes; an animation that ends after a newer change does nothing. */
    @JvmField
    var changeCounter = 0

    /** The change whose caption is waiting to fade in. */
    @JvmField
    var pendingIndex = 0

    /** Fades the caption in once the slide change it was posted for is still the latest. */
    @JvmField
    val captionRunnable = Runnable {
        if (pendingIndex == changeCounter) {
            binding.carouselCaption.root.animate().alpha(1f).setDuration(CAPTION_FADE_MS).start()
        }
    }

    /**
     * Asks for the next slide; showSlide wraps the index, so the first slide follows the last.
     */
    private val advanceRunnable = Runnable { showSlide(slideIndex + 1) }
    private val preloadCallback: (HomeContent) -> Unit = { bindContent(it) }
    private var slides: List<HeroSlide> = emptyList()
    private var slideIndex = 0
    /**
     * Tells which of the two hero image views is in front; showSlide flips it on each change so
     * that the hidden view loads the next image.
     */
    private var frontIsA = true
    private var currentSlide: HeroSlide? = null
    private var accountJob: Job? = null
    private var accountDialog: ActionDialog? = null
    /**
     * Limits checkExpiryWarning to one toast for the life of this activity.
     */
    private var expiryWarned = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = AppPrefs(this, 3)
        // A logged-out user goes to login before anything is inflated, so binding stays
        // uninitialized; onResume checks for that.
        if (!session.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        movieFavorites = FavoritesStore(this, ContentType.MOVIES)
        seriesFavorites = FavoritesStore(this, ContentType.SERIES)

        navRail = NavRailController(this, binding.homeNavRail, session, 1)
        navRail.setupListeners()

        // Both rows get function objects bound to this activity, named isFavorite and openDetail,
        // one pair per adapter.
        moviesAdapter = ContentAdapter(
            FavoriteLookupFunction(1, this, HomeActivity::class.java, "isFavorite", "isFavorite(Lapp/core/ContentItem;)Z", 0, 0),
            FavoriteLookupFunction(1, this, HomeActivity::class.java, "openDetail", "openDetail(Lapp/core/ContentItem;)V", 0, 1)
        )
        seriesAdapter = ContentAdapter(
            FavoriteLookupFunction(1, this, HomeActivity::class.java, "isFavorite", "isFavorite(Lapp/core/ContentItem;)Z", 0, 2),
            FavoriteLookupFunction(1, this, HomeActivity::class.java, "openDetail", "openDetail(Lapp/core/ContentItem;)V", 0, 3)
        )
        binding.moviesRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.moviesRecycler.adapter = moviesAdapter
        binding.seriesRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.seriesRecycler.adapter = seriesAdapter
        binding.heroCarouselContainer.rootView.setOnClickListener { currentSlide?.let { openSlide(it) } }

        // Back first collapses an expanded navigation rail and returns focus to the movies row.
        // Only with the rail closed does it show ChannelDialog, whose action calls finishAffinity.
        onBackPressedDispatcher.addCallback(this) {
            if (navRail.isExpanded()) {
                navRail.setExpanded(false)
                binding.moviesRecycler.requestFocus()
            } else {
                ChannelDialog(this@HomeActivity) { finishAffinity() }.show()
            }
        }

        // The cached copy shows at once; the fetch below replaces it.
        val cached = HomeCache(this).load(accountKey())
        if (cached != null) {
            bindContent(cached)
        } else {
            setLoadingState(true)
        }
        // Content preloaded elsewhere reaches this screen through the shared callback list;
        // onDestroy removes the callback so the list stops calling a finished activity.
        ContentRepository.preloadCallbacks.add(preloadCallback)
        lifecycleScope.launch { loadHomeContent(cached, false) }
        lifecycleScope.launch { HomeLogoLoader(this@HomeActivity).load() }
    }

    override fun onResume() {
        super.onResume()
        // Skips everything when onCreate sent the user to login and never inflated the layout.
        if (!::binding.isInitialized) return
        // The account is checked again on every return to Home until it has passed once.
        if (!resumed && accountJob?.isActive != true && accountDialog?.isShowing != true) {
            // The job is kept so that a second resume does not start another check while one is
            // still running or while its failure dialog is open.
            accountJob = lifecycleScope.launch { HomeNavigator(this@HomeActivity).navigate() }
        }
        // onPause removed the slide timer; it restarts here with a full interval, but only when
        // there is more than one slide.
        if (slides.size > 1) {
            uiHandler.removeCallbacks(advanceRunnable)
            uiHandler.postDelayed(advanceRunnable, SLIDE_INTERVAL_MS)
        }
    }

    override fun onPause() {
        super.onPause()
        uiHandler.removeCallbacks(advanceRunnable)
    }

    override fun onDestroy() {
        ContentRepository.preloadCallbacks.remove(preloadCallback)
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** "server url|username" in lower case, the key of the home cache. */
    private fun accountKey(): String =
        session.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT) + "|" +
            session.getUsername().trim().lowercase(Locale.ROOT)

    /**
     * Loads the home content through fetchHomeContent, passing refresh straight on.
     */
    suspend fun loadHomeStart(refresh: Boolean): HomeContent? = fetchHomeContent(refresh)

    /**
     * Runs block under a time limit; past timeoutMs, withTimeout cancels it and throws
     * TimeoutCancellationException to the caller.
     */
    suspend fun <T> runWithTimeout(timeoutMs: Long, block: suspend () -> T): T = withTimeout(timeoutMs) { block() }

    fun setLoadingState(loading: Boolean) {
        binding.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun bindContent(newContent: HomeContent) {
        // Equal content, such as the cached copy followed by an identical fetch result, is not
        // bound again, so the carousel does not jump back to slide 0.
        if (isFinishing || isDestroyed || newContent == content) return
        // Only the first bind moves the focus, so later refreshes do not pull it away from where
        // the user is.
        val first = content == null
        content = newContent
        setLoadingState(false)
        moviesAdapter.submit(newContent.movies)
        seriesAdapter.submit(newContent.episodes)
        // A row with no items is hidden rather than shown empty.
        binding.rowMoviesPanel.visibility = if (newContent.movies.isEmpty()) View.GONE else View.VISIBLE
        binding.rowEpisodesPanel.visibility = if (newContent.episodes.isEmpty()) View.GONE else View.VISIBLE
        slides = newContent.heroes
        // Dots are rebuilt before showSlide so that updateDots finds one dot per slide.
        buildDots()
        // With no slides, the clicked slide and the caption are cleared and the timer is stopped,
        // so a click on the hero does nothing.
        if (slides.isEmpty()) {
            currentSlide = null
            binding.carouselCaption.root.visibility = View.GONE
            uiHandler.removeCallbacks(advanceRunnable)
        } else {
            binding.carouselCaption.root.visibility = View.VISIBLE
            showSlide(0)
        }
        // On the first content the focus goes to the first card of the first row shown.
        if (first) {
            val row = if (newContent.movies.isNotEmpty()) binding.moviesRecycler else binding.seriesRecycler
            val manager = row.layoutManager as LinearLayoutManager
            // Posted so it runs after this method returns and the adapter already holds the items;
            // firstIndex 0 is the first card.
            row.post(ViewActionRunnable(manager, firstIndex, row, 2))
        }
    }

    /** Cross-fades the hero to slide position (wrapping round) and restarts the slide timer. */
    private fun showSlide(position: Int) {
        if (slides.isEmpty()) return
        // floorMod keeps the index in range for any step: with 3 slides, 3 becomes 0 and -1
        // becomes 2.
        slideIndex = Math.floorMod(position, slides.size)
        val slide = slides[slideIndex]
        // Each change bumps the counter. The listener below keeps this value, so an animation that
        // ends after a newer change finds its value out of date.
        changeCounter++
        val hero = binding.heroCarouselContainer
        val incoming = if (frontIsA) hero.heroImageB else hero.heroImageA
        val outgoing = if (frontIsA) hero.heroImageA else hero.heroImageB
        frontIsA = !frontIsA
        incoming.alpha = 0f
        // The backdrop is preferred; a blank backdrop falls back to the poster.
        ImageUtils.setImageUrl(incoming, slide.backdropUrl.ifBlank { slide.posterUrl })
        incoming.animate().alpha(1f).setDuration(SLIDE_FADE_MS)
            .setListener(HomeAnimatorListener(changeCounter, this, slide)).start()
        // The null listener drops any listener left on this view from its last fade-in, so fading
        // out does not act for an old slide.
        outgoing.animate().alpha(0f).setDuration(SLIDE_FADE_MS).setListener(null).start()
        updateDots()
        // The timer restarts from every change, so each slide, timed or not, stays the full 8 s.
        uiHandler.removeCallbacks(advanceRunnable)
        if (slides.size > 1) {
            uiHandler.postDelayed(advanceRunnable, SLIDE_INTERVAL_MS)
        }
    }

    /** Puts the slide's title or logo, badges and plot into the caption. */
    fun bindHero(slide: HeroSlide) {
        // Kept so that a click on the hero opens the slide whose caption is shown.
        currentSlide = slide
        val caption = binding.carouselCaption
        caption.title.text = slide.title
        val logo = slide.logoUrl
        // A logo image takes the place of the text title; without a logo, the title text is shown.
        if (logo.isNullOrBlank()) {
            caption.logo.visibility = View.GONE
            caption.title.visibility = View.VISIBLE
        } else {
            caption.logo.visibility = View.VISIBLE
            caption.title.visibility = View.GONE
            ImageUtils.setImageUrl(caption.logo, logo)
        }
        caption.badgeRating.text = slide.rating
        caption.badgeRating.visibility = if (slide.rating.isBlank()) View.GONE else View.VISIBLE
        caption.badgeDate.text = slide.date
        caption.badgeDate.visibility = if (slide.date.isBlank()) View.GONE else View.VISIBLE
        caption.badgeSeasons.text = slide.seasonsLabel
        // The seasons badge shows only for a series with a label, even if a film carries one.
        caption.badgeSeasons.visibility = if (slide.isSeries && slide.seasonsLabel.isNotBlank()) View.VISIBLE else View.GONE
        // The plot is preferred; a blank plot falls back to the description.
        caption.description.text = slide.plot.ifBlank { slide.description }
    }

    /** Hides the caption until captionRunnable fades it in again. */
    fun resetCaption() {
        val root = binding.carouselCaption.root
        // A running fade is cancelled first, otherwise it would keep raising alpha after alpha is
        // set to 0.
        root.animate().cancel()
        root.alpha = 0f
    }

    private fun buildDots() {
        val dots = binding.carouselDots
        dots.removeAllViews()
        // Zero or one slide gets no dots.
        if (slides.size < 2) return
        // 8 dp in pixels; at density 2, each dot is 16 px wide with a 16 px gap after it.
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in slides.indices) {
            val dot = View(this)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0xFFFFFFFF.toInt())
            }
            dot.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size }
            dots.addView(dot)
        }
    }

    private fun updateDots() {
        val dots = binding.carouselDots
        for (i in 0 until dots.childCount) {
            // The current dot is opaque and the rest are at 35 %; with no dots, the loop does
            // nothing.
            dots.getChildAt(i).alpha = if (i == slideIndex) 1f else 0.35f
        }
    }

    private fun openSlide(slide: HeroSlide) {
        openDetail(this, ContentItem(slide.id, slide.title, slide.posterUrl, slide.rating, slide.isSeries, ""))
    }

    /** A short notice when the subscription ends within the next seven days; once per screen. */
    fun checkExpiryWarning() {
        if (expiryWarned) return
        // No exp_date in the stored user info means no warning.
        val expiry = JsonValues.optTimestamp(session.getUserInfo(), "exp_date") ?: return
        val left = expiry - System.currentTimeMillis()
        // The timestamp is compared with currentTimeMillis, so it is in ms. An expiry 3 days away
        // leaves about 259,200,000 ms, under the 604,800,000 ms limit, so the notice shows; a past
        // or zero expiry shows nothing.
        if (expiry > 0 && left > 0 && left < EXPIRY_WARNING_MS) {
            // Set only when the toast shows, so a later call can still warn.
            expiryWarned = true
            val date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(expiry))
            Toast.makeText(this, getString(R.string.account_expiry_warning, date), Toast.LENGTH_LONG).show()
        }
    }

    private fun logout() {
        // commit writes synchronously, so every key of the session preferences is gone before the
        // login screen starts.
        session.prefs.edit().clear().commit()
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK empties the task, so Back from login cannot return to Home.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    companion object {
        const val CLASS_INIT = 0
        /**
         * Index of the card that gets the focus on the first bind.
         */
        const val firstIndex = 0
        private const val SLIDE_INTERVAL_MS = 8000L
        private const val SLIDE_FADE_MS = 600L
        private const val CAPTION_FADE_MS = 300L
        /**
         * Seven days in ms: 604,800,000.
         */
        private const val EXPIRY_WARNING_MS = 7L * 24 * 60 * 60 * 1000

        /** Opens the film or series detail of a card. */
        @JvmStatic
        fun openDetail(activity: HomeActivity, item: ContentItem) {
            val intent = if (item.isSeries) {
                Intent(activity, SeriesDetailActivity::class.java).putExtra("series_id", item.id)
            } else {
                Intent(activity, MovieDetailActivity::class.java).putExtra("movie_id", item.id)
            }
            activity.startActivity(intent)
        }

        /**
         * The account-expired dialog: Retry runs the account check again, Logout ends the session
         * and goes back to the login screen. It cannot be dismissed otherwise.
         */
        @JvmStatic
        fun showAccountDialog(activity: HomeActivity, notice: AccountNotice) {
            if (activity.isFinishing || activity.isDestroyed) return
            // Any earlier dialog is closed, so only one is open.
            activity.accountDialog?.dismiss()
            var message = activity.getString(R.string.account_expired_message)
            if (notice is AccountMessageNotice && notice.message.isNotBlank()) {
                message += "\n" + activity.getString(R.string.account_status_message, notice.message)
            }
            val dialog = ActionDialog(
                activity,
                activity.getString(R.string.account_expired_title),
                message,
                {
                    // Retry clears resumed and starts the check again, storing the job so that
                    // onResume does not start a second one.
                    activity.resumed = false
                    activity.accountJob = activity.lifecycleScope.launch { HomeNavigator(activity).navigate() }
                },
                { activity.logout() },
                0
            )
            // Stored so that onResume holds back a new check while the dialog is showing.
            activity.accountDialog = dialog
            dialog.show()
        }

        /** The stored account status ("Active", "Expired"...) and its expiry date, or "". */
        @JvmStatic
        fun accountStatus(activity: HomeActivity): String {
            val userInfo = activity.session.getUserInfo()
            // A zero or negative expiry counts as none.
            val expiry = JsonValues.optTimestamp(userInfo, "exp_date")?.takeIf { it > 0 }
            // The status and the formatted date are joined with " · ", and a missing part is left
            // out; for example, a status alone gives just the status.
            return listOfNotNull(
                userInfo.optString("status").takeIf { it.isNotBlank() },
                expiry?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it)) }
            ).joinToString(" · ")
        }

        /** The state the stored account info gives; null when nothing speaks against the account. */
        @JvmStatic
        fun accountStateFrom(activity: HomeActivity, userInfo: JSONObject?): AccountState? {
            // Missing user info counts as Invalid.
            if (userInfo == null) return AccountState.Invalid
            val state = parseAccountState(userInfo.optString("status"))
            // An auth field other than 1 (optInt gives 0 for a non-number) returns the parsed
            // state, or Invalid when the status is blank or unknown.
            if (userInfo.has("auth") && userInfo.optInt("auth") != 1) return state ?: AccountState.Invalid
            // An Expired or Disabled status is returned before the date is looked at.
            if (state != null && state != AccountState.Ok) return state
            val expiry = JsonValues.optTimestamp(userInfo, "exp_date")
            // An active or unknown status whose exp_date has passed gives Expired; a future or
            // missing date gives null.
            if (expiry != null && expiry > 0 && expiry <= System.currentTimeMillis()) return AccountState.Expired
            return null
        }

        /** Maps the Xtream user_info status; null for a blank or unknown status. */
        @JvmStatic
        fun parseAccountState(status: String?): AccountState? = when (status?.trim()?.lowercase(Locale.ROOT)) {
            "active" -> AccountState.Ok
            "expired" -> AccountState.Expired
            "banned", "disabled" -> AccountState.Disabled
            else -> null
        }
    }
}
