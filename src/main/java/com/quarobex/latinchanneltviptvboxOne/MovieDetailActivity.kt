/*
 * Shows one movie's details, looked up by the "movie_id" intent extra, and lets the user play,
 * resume, restart or favorite it, open its trailer, or open a recommended movie. onCreate checks
 * the id and the login, builds the views and listeners, shows a loading overlay and starts
 * loadMovie in a coroutine. loadMovie fetches the details, binds them, hides the overlay after at
 * least one second and then fills the recommendations row. movieDetails stays null until that
 * fetch succeeds, and onResume and playMovie check it first. The stored resume position sets the
 * play button's label and the start position sent to MoviePlayerActivity.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppPrefs
import app.core.ContentType
import app.core.LiveStream
import app.core.MovieDetailClickListener
import app.core.MovieDetailLambda
import app.core.RoundedOutlineProvider
import app.core.FavoritesStore
import app.core.ImageLoadCallback
import app.core.MediaUtils
import app.core.MovieRecommendationAdapter
import app.core.MovieRequest
import app.core.NavRailController
import app.core.PlotLayoutRunnable
import app.core.TrailerDialog
import app.core.VodMovieDetail
import app.core.dpToPx
import app.core.floatDpToPx
import app.core.isTelevision
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMovieDetailBinding
import kotlinx.coroutines.launch

class MovieDetailActivity : LatinChannelActivity() {

    lateinit var binding: ActivityMovieDetailBinding
    lateinit var accountSession: AppPrefs
    lateinit var resumePositionStore: AppPrefs
    lateinit var favoritesStore: FavoritesStore
    lateinit var movieRepository: MovieRequest
    lateinit var recommendedAdapter: MovieRecommendationAdapter
    lateinit var railController: NavRailController

    /**
     * Null until loadMovie gets a result; a failed fetch leaves it null, so playMovie does nothing
     * and onResume skips the button refresh.
     */
    @JvmField var movieDetails: VodMovieDetail? = null
    @JvmField var movieId = ""
    @JvmField var loadingDialog: TrailerDialog? = null
    /**
     * Moment the overlay appeared; showContentAfterDelay measures against it to keep the overlay
     * up for a minimum time.
     */
    var loadStartTime = 0L

    /**
     * Both early exits return before binding is assigned; this class's onDestroy touches only
     * loadingDialog, so it never reads the uninitialised lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountSession = AppPrefs(this, 3)
        favoritesStore = FavoritesStore(this, ContentType.MOVIES)
        resumePositionStore = AppPrefs(this, 1)
        movieRepository = MovieRequest(accountSession)

        // A missing extra becomes an empty string, which the blank check below treats the same as
        // a blank id.
        movieId = intent.getStringExtra("movie_id").orEmpty()
        if (movieId.isBlank()) {
            finish()
            return
        }

        // A logged-out session is sent to LoginActivity and this screen is closed instead of
        // loading the movie.
        if (!accountSession.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        binding = ActivityMovieDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView, because it resizes views that only exist once binding is
        // inflated.
        applyAdaptiveMetrics()

        // The rail reports its width; the content is shifted by what exceeds the collapsed width.
        railController = NavRailController(this, binding.homeNavRail, accountSession, 3, true, MovieDetailLambda(this, 0))
        railController.setupListeners()
        // Pressing left from the play button moves focus to the rail's movies entry.
        binding.playButton.nextFocusLeftId = binding.homeNavRail.navMovies.id

        recommendedAdapter = MovieRecommendationAdapter(::openRecommendedMovie) { handleRecommendedBlocked() }
        binding.recommendedList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recommendedList.setHasFixedSize(true)
        binding.recommendedList.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recommendedList.itemAnimator = null
        binding.recommendedList.isNestedScrollingEnabled = false
        // On television the list itself cannot take focus, so D-pad focus goes straight to its
        // item views.
        if (isTelevision()) {
            binding.recommendedList.isFocusable = false
            binding.recommendedList.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        binding.recommendedList.adapter = recommendedAdapter

        binding.playButton.setOnClickListener(MovieDetailClickListener(this, 0))
        binding.restartButton.setOnClickListener(MovieDetailClickListener(this, 1))
        binding.trailerButton.setOnClickListener(MovieDetailClickListener(this, 2))
        binding.favoriteButton.setOnClickListener(MovieDetailClickListener(this, 3))

        showLoadingOverlay()
        loadStartTime = System.currentTimeMillis()
        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // while the fetch is suspended.
        lifecycleScope.launch { loadMovie() }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored position each time the screen returns, so the Play/Resume label
        // matches the store; before loading ends, bindMovieDetails makes this call itself.
        if (movieDetails != null) {
            updatePlayButton()
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    /**
     * Details are fetched and bound first, and the overlay is scheduled to hide before
     * recommendations are requested, so the details never wait for that second request.
     */
    suspend fun loadMovie() {
        val details = movieRepository.movieInfo(movieId)
        if (details == null) {
            // On a failed lookup the overlay still goes away, and the screen shows its fields
            // unfilled.
            showContentAfterDelay()
            return
        }
        movieDetails = details
        bindMovieDetails(details)
        showContentAfterDelay()
        val recommendations = movieRepository.recommendedMovies(details.categoryId, movieId)
        showRecommendations(recommendations.title, recommendations.movies)
    }

    fun showLoadingOverlay() {
        loadStartTime = System.currentTimeMillis()
        binding.loadingOverlay.visibility = View.VISIBLE
    }

    // Keeps the loading overlay on screen for at least one second.
    fun showContentAfterDelay() {
        val elapsed = System.currentTimeMillis() - loadStartTime
        val delay = (1000L - elapsed).coerceAtLeast(0L)
        binding.loadingOverlay.postDelayed({
            binding.loadingOverlay.visibility = View.GONE
        }, delay)
    }

    fun bindMovieDetails(movie: VodMovieDetail) {
        binding.yearText.text = formatLabel(R.string.label_year, movie.year)
        binding.durationText.text = formatLabel(R.string.label_duration, movie.duration)
        binding.directorText.text = formatLabel(R.string.label_director, movie.director)
        binding.genreText.text = formatLabel(R.string.label_genre, movie.genre)
        binding.castText.text = formatLabel(R.string.label_cast, movie.cast)

        val plotValue = formatLabel(R.string.label_plot, movie.plot)
        setPlotText(plotValue)

        // The rating is out of ten and is shown as five stars with half steps.
        binding.ratingStars.text = movie.rating?.takeIf { it > 0 }?.let { rating ->
            val fullStars = (rating / 2f).toInt()
            val hasHalf = ((rating / 2f) % 1f) >= 0.5f
            val emptyStars = (5 - fullStars - if (hasHalf) 1 else 0).coerceAtLeast(0)
            buildString {
                repeat(fullStars) { append('★') }
                if (hasHalf) append('½')
                repeat(emptyStars) { append('☆') }
            }
        }.orEmpty()

        val logoUrl = movie.logoUrl?.trim().orEmpty()
        binding.movieTitle.text = movie.name
        // Exactly one of logo and text title is visible: a blank or whitespace-only URL shows the
        // title, any other URL shows the logo in its place.
        if (logoUrl.isEmpty()) {
            binding.movieLogo.setImageDrawable(null)
            binding.movieLogo.visibility = View.GONE
            binding.movieTitle.visibility = View.VISIBLE
        } else {
            binding.movieTitle.visibility = View.GONE
            binding.movieLogo.visibility = View.VISIBLE
            // The tag records which URL this view was last asked to show.
            binding.movieLogo.tag = logoUrl
            MediaUtils.loadImageWithCallback(
                binding.movieLogo,
                logoUrl,
                ImageLoadCallback(this, 2, logoUrl)
            )
        }

        movie.backdropUrl?.let { MediaUtils.loadFullScreenImage(binding.backdropImage, it) }
        movie.posterUrl?.let { MediaUtils.loadPoster(binding.posterImage, it) }

        // The trailer button appears only when a non-blank trailer id exists.
        binding.trailerButton.visibility = if (movie.youtubeTrailerId.isNullOrBlank().not()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Both buttons depend on stored state for movieId, so they are refreshed every time
        // details are bound.
        updateFavoriteButton()
        updatePlayButton()
    }

    private fun formatLabel(resId: Int, value: String?): String {
        // Builds "<label> <value>" with one space; the value is inserted exactly as given.
        return "${getString(resId)} $value"
    }

    /**
     * Resets the plot to a plain three-line, end-ellipsized, non-focusable view, then posts
     * PlotLayoutRunnable so it runs on the UI thread after the new text is set.
     */
    private fun setPlotText(text: String) {
        binding.plotText.apply {
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
            setText(text)
            setOnClickListener(null)
            setOnKeyListener(null)
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
            post(PlotLayoutRunnable(this, this@MovieDetailActivity, text, 6))
        }
    }

    fun updateFavoriteButton() {
        // The label and the icon both follow this one lookup, so they always agree.
        val isFavorite = favoritesStore.contains(movieId)
        binding.favoriteButton.setText(if (isFavorite) R.string.btn_remove_favorites else R.string.btn_add_favorites)
        binding.favoriteButton.setIconResource(if (isFavorite) R.drawable.ic_action_star_filled else R.drawable.ic_action_star_outline)
    }

    fun updatePlayButton() {
        val resumeMs = resumePositionStore.getPlaybackPosition(movieId)
        // Any stored position above zero counts as resumable and also reveals the restart button.
        val hasResume = resumeMs > 0L
        binding.playButton.setText(if (hasResume) R.string.btn_resume else R.string.btn_play)
        binding.restartButton.visibility = if (hasResume) View.VISIBLE else View.GONE
    }

    fun playMovie(restart: Boolean) {
        val movie = movieDetails ?: return
        val intent = Intent(this, MoviePlayerActivity::class.java)
            .putExtra("movie_id", movie.streamId)
            .putExtra("container_extension", movie.containerExtension)
            .putExtra("restart", restart)
            .putExtra("title", movie.name)
            .putExtra("plot", movie.plot)
            .putExtra("poster", movie.posterUrl)
        // Only a resume passes a start position; a restart leaves the extra out and sets "restart"
        // to true.
        if (!restart) {
            intent.putExtra("start_position_ms", resumePositionStore.getPlaybackPosition(movieId))
        }
        startActivity(intent)
    }

    fun openRecommendedMovie(recommendation: LiveStream) {
        // Starts a new instance of this activity on top of the current one, which stays in the
        // back stack.
        startActivity(Intent(this, MovieDetailActivity::class.java).putExtra("movie_id", recommendation.id))
    }

    companion object {
        /**
         * Used as zero for every padding reset below.
         */
        private const val NO_FLAGS = 0

        /**
         * An extension in the companion, so it reads the activity's binding and adapter as if it
         * were a member; loadMovie calls it without a receiver.
         */
        fun MovieDetailActivity.showRecommendations(title: String?, movies: List<LiveStream>) {
            // An empty list hides the whole section, title included.
            if (movies.isEmpty()) {
                binding.recommendedSection.visibility = View.GONE
                return
            }
            binding.recommendedTitle.setText(
                if (title.isNullOrBlank()) R.string.section_new_movies else R.string.section_recommended_movies
            )
            recommendedAdapter.items = movies
            // Replaces the whole list at once, so a full refresh is used.
            recommendedAdapter.notifyDataSetChanged()
            binding.recommendedSection.visibility = View.VISIBLE
        }

        private fun MovieDetailActivity.applyAdaptiveMetrics() {
            val sidePad = resources.dpToPx(30)
            val railWidth = resources.getDimensionPixelSize(R.dimen.home_nav_rail_collapsed)
            binding.detailScroll.setPadding(NO_FLAGS, NO_FLAGS, NO_FLAGS, NO_FLAGS)
            // Padding moves from the scroll view to its first child, whose left side clears the
            // collapsed rail plus a 30 dp margin; if the rail is 72 dp wide, that is 102 dp.
            binding.detailScroll.getChildAt(0)?.setPadding(railWidth + sidePad, sidePad, sidePad, sidePad)
            (binding.detailHeaderRow.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = resources.dpToPx(60)
                binding.detailHeaderRow.layoutParams = this
            }

            // Reads the television flag straight from the configuration's UI mode type; it only
            // chooses button and section metrics below.
            val isTv = (resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
                Configuration.UI_MODE_TYPE_TELEVISION
            binding.posterContainer.layoutParams = binding.posterContainer.layoutParams.apply {
                width = resources.dpToPx(280)
                height = resources.dpToPx(420)
            }
            val posterRadius = resources.floatDpToPx(12f).toFloat()
            binding.posterContainer.clipToOutline = true
            // Clipping to the outline rounds the poster's corners by a 12 dp radius.
            binding.posterContainer.outlineProvider = RoundedOutlineProvider(posterRadius, 1)

            (binding.infoColumn.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = resources.dpToPx(30)
                binding.infoColumn.layoutParams = this
            }

            binding.movieTitle.includeFontPadding = false
            binding.movieTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.dpToPx(38).toFloat())
            val logoHeight = resources.dpToPx(72)
            val logoWidth = resources.dpToPx(520)
            binding.movieLogo.maxHeight = logoHeight
            binding.movieLogo.maxWidth = logoWidth
            // A fixed height with wrap-content width lets wide logos keep their shape up to the
            // 520 dp maximum width.
            binding.movieLogo.layoutParams = binding.movieLogo.layoutParams.apply {
                height = logoHeight
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            listOf(
                binding.yearText,
                binding.durationText,
                binding.directorText,
                binding.genreText,
                binding.castText,
                binding.plotText
            ).forEach { view ->
                view.includeFontPadding = false
                view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.dpToPx(21).toFloat())
            }
            // The plot is left without padding so it lines up with the other detail labels.
            binding.plotText.setPadding(NO_FLAGS, NO_FLAGS, NO_FLAGS, NO_FLAGS)
            binding.ratingStars.includeFontPadding = false
            binding.ratingStars.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.dpToPx(26).toFloat())

            // Television gets integer dp values; other devices use the float conversion.
            val buttonPadH = if (isTv) resources.dpToPx(28) else resources.floatDpToPx(16f)
            val buttonPadV = if (isTv) resources.dpToPx(14) else resources.floatDpToPx(12f)
            val buttonGap = if (isTv) resources.dpToPx(15) else resources.floatDpToPx(10f)
            // Off television the button text is 13.5 sp, so it follows the user's font scale; on
            // television it is a fixed 21 dp in pixels.
            val buttonTextSize = if (isTv) resources.dpToPx(21).toFloat() else android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_SP,
                13.5f,
                resources.displayMetrics
            )
            val buttonIconSize = if (isTv) resources.dpToPx(16) else resources.floatDpToPx(17f)
            (binding.actionButtons.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = if (isTv) resources.dpToPx(32) else resources.floatDpToPx(24f)
                binding.actionButtons.layoutParams = this
            }
            listOf(binding.playButton, binding.trailerButton, binding.favoriteButton, binding.restartButton).forEach { button ->
                button.setPadding(buttonPadH, buttonPadV, buttonPadH, buttonPadV)
                (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // Every button except play gets the gap as a start margin; play is the only
                    // one left at its existing margin.
                    if (button !== binding.playButton) {
                        marginStart = buttonGap
                    }
                    // Assigning the params back makes the view request a new layout with the
                    // changed margins.
                    button.layoutParams = this
                }
                button.includeFontPadding = false
                button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
                button.iconSize = buttonIconSize
                button.iconPadding = if (isTv) resources.dpToPx(10) else resources.floatDpToPx(10f)
            }

            (binding.recommendedSection.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = if (isTv) resources.dpToPx(64) else resources.dpToPx(36)
                binding.recommendedSection.layoutParams = this
            }
            binding.recommendedTitle.includeFontPadding = false
            binding.recommendedTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.dpToPx(24).toFloat())
            (binding.recommendedTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = resources.dpToPx(20)
                binding.recommendedTitle.layoutParams = this
            }
        }

        /**
         * Hides the recommendations row when the adapter's second callback fires.
         */
        private fun MovieDetailActivity.handleRecommendedBlocked() {
            // Posting to the main thread keeps this valid whichever thread the adapter calls from.
            runOnUiThread {
                binding.recommendedSection.visibility = View.GONE
            }
        }
    }
}
