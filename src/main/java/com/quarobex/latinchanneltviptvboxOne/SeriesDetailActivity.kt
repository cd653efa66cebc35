/*
 * Shows one series: its details, the episodes of a chosen season in a grid, and play, season,
 * trailer and favorite buttons. onCreate checks the series id and login first, then builds and
 * scales the views, picks the starting season, shows the loading overlay and launches
 * loadSeriesDetail in the lifecycle scope. bindSeriesToViews and renderEpisodes fill the screen
 * from a SeriesDetail, and openEpisode starts the player at the saved resume position. The
 * callback and task objects built with this activity can reach its public fields and methods, so
 * seriesDetail, seasonNumber, prefs and focusedEpisodeIndex are state shared with them.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesDetailBinding
import app.core.AppPrefs
import app.core.ButtonClickListener
import app.core.CommonUtils
import app.core.ContentType
import app.core.Episode
import app.core.EpisodeAdapter
import app.core.FavoritesStore
import app.core.ImageLoadCallback
import app.core.MediaUtils
import app.core.MovieRequest
import app.core.NavRailController
import app.core.PlotLayoutTask
import app.core.SeriesDetail
import app.core.SeriesDetailCallback
import app.core.SeriesDetailLayoutTask
import app.core.SpacingItemDecoration
import app.core.TrailerDialog
import app.core.ViewFinder
import app.core.loadSeriesDetail
import kotlinx.coroutines.launch

class SeriesDetailActivity : LatinChannelActivity() {
    lateinit var binding: ActivitySeriesDetailBinding
    lateinit var prefs: AppPrefs           // series progress
    private lateinit var sessionPrefs: AppPrefs    // session / credentials
    lateinit var favoritesStore: FavoritesStore
    lateinit var railController: NavRailController
    lateinit var movieRequest: MovieRequest
    /**
     * Stays null until details are loaded; onResume skips its refresh while it is null.
     */
    @JvmField var seriesDetail: SeriesDetail? = null
    var seriesId: String = ""
    /**
     * Starts at 1 and is kept only when neither the intent nor saved progress gives a season.
     */
    @JvmField var seasonNumber: Int = 1
    private lateinit var episodeAdapter: EpisodeAdapter
    @JvmField var loadingDialog: TrailerDialog? = null
    /**
     * Opening time that scheduleLoadingHide measures the one-second minimum from.
     */
    private var openedAtMs: Long = 0L
    /**
     * -1 means no episode is tracked as focused; renderEpisodes resets it to -1 each time the list
     * is replaced.
     */
    @JvmField var focusedEpisodeIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two AppPrefs use different second arguments: sessionPrefs drives the login check,
        // MovieRequest and the nav rail, while prefs holds episode progress and goes to the
        // adapter.
        sessionPrefs = AppPrefs(this, 3)
        favoritesStore = FavoritesStore(this, ContentType.SERIES)
        prefs = AppPrefs(this, 2)
        movieRequest = MovieRequest(sessionPrefs)
        seriesId = intent.getStringExtra("series_id").orEmpty()
        // A blank id ends the screen before any view is inflated, so binding and episodeAdapter
        // stay uninitialized on this path.
        if (seriesId.isBlank()) { finish(); return }
        // Without a login the user goes to LoginActivity and this screen closes.
        if (!sessionPrefs.isLoggedIn) {
            startActivity(Intent(this, LoginActivity::class.java)); finish(); return
        }
        binding = ActivitySeriesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applySizeScaling()

        // Left navigation rail
        railController = NavRailController(
            this, binding.homeNavRail, sessionPrefs,
            4, true, SeriesDetailCallback(this, 2)
        )
        railController.setupListeners()
        // Pressing left on the play button moves focus to the rail's home item.
        binding.playButton.nextFocusLeftId = binding.homeNavRail.navHome.id

        episodeAdapter = EpisodeAdapter(
            seriesId,
            prefs,
            SeriesDetailCallback(this, 0),
            SeriesDetailCallback(this, 1)
        )
        // Columns: not night mode at 500dp wide gives 3, at 400dp gives 2; night mode or any width
        // of 640dp and up gives 4.
        val episodeColumns = if (!CommonUtils.isNightMode(resources) && resources.configuration.screenWidthDp < 640) {
            if (resources.configuration.screenWidthDp >= 480) 3 else 2
        } else {
            4
        }
        val extraLayoutSpace = CommonUtils.computeSheetHeight(resources)
        // extraLayoutSpace comes from the same function that configureEpisodesGrid uses for the
        // grid height, so about one grid height is laid out on each side.
        binding.episodesGrid.layoutManager = object : GridLayoutManager(this, episodeColumns) {
            // Lay out one grid height beyond the viewport on both sides.
            override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpaceOut: IntArray) {
                extraLayoutSpaceOut[0] = extraLayoutSpace
                extraLayoutSpaceOut[1] = extraLayoutSpace
            }

            // Returning false keeps the grid from scrolling by itself to bring a focused child
            // into view.
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean = false
        }
        // Even gaps inside the grid.
        val episodeGap = CommonUtils.scaleForScreen(resources, 20)
        // Checking the count keeps a second spacing decoration from being added.
        if (binding.episodesGrid.itemDecorationCount == 0) binding.episodesGrid.addItemDecoration(SpacingItemDecoration(episodeGap, 1))
        configureEpisodesGrid(binding.episodesGrid)
        // With no item animator, the notifyDataSetChanged calls below redraw without change
        // animations.
        binding.episodesGrid.itemAnimator = null
        binding.episodesGrid.adapter = episodeAdapter

        binding.playButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.seasonButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.trailerButton.setOnClickListener(ButtonClickListener(this, 2))
        binding.favoriteButton.setOnClickListener(ButtonClickListener(this, 3))

        // Season order: a positive "season" extra, then the season of the latest saved entry, then
        // the current value. For example, an extra of 0 is ignored and saved progress decides.
        seasonNumber = intent.getIntExtra("season", -1)
            .takeIf { it > 0 }
            ?: prefs.findLatestEntry(seriesId)?.season
            ?: seasonNumber

        openedAtMs = System.currentTimeMillis()
        binding.loadingOverlay.visibility = View.VISIBLE
        openedAtMs = System.currentTimeMillis()
        lifecycleScope.launch { loadSeriesDetail() }
    }

    private fun applySizeScaling() {
        val res = resources
        fun px(dp: Int) = CommonUtils.scaleForScreen(res, dp)

        // The left padding adds the collapsed rail width so content starts beside the rail.
        val edge = px(30)
        val railWidth = res.getDimensionPixelSize(R.dimen.home_nav_rail_collapsed)
        binding.detailContent.setPadding(railWidth + edge, edge, edge, edge)
        // Header row — backdrop + title block
        (binding.detailHeaderRow.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = px(60)
            binding.detailHeaderRow.layoutParams = it
        }
        // Poster — 2:3 ratio
        binding.posterContainer.layoutParams = binding.posterContainer.layoutParams.apply {
            width = px(280)
            height = px(420)
        }
        (binding.infoColumn.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = px(30)
            binding.infoColumn.layoutParams = it
        }
        CommonUtils.applyScaledTextSize(binding.seriesTitle, res, 38)
        val logoMaxHeight = px(72)
        val logoMaxWidth = px(520)
        val logo = binding.seriesLogo
        logo.setMaxHeight(logoMaxHeight)
        logo.setMaxWidth(logoMaxWidth)
        val logoParams = logo.layoutParams
        // A fixed height with wrap-content width lets the logo keep its aspect ratio, capped at
        // 520 scaled dp wide.
        logoParams.height = logoMaxHeight
        logoParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        logo.layoutParams = logoParams

        listOf(binding.directorText, binding.releaseText, binding.genreText, binding.plotText, binding.castText)
            .forEach { CommonUtils.applyScaledTextSize(it, res, 21) }
        CommonUtils.applyScaledTextSize(binding.ratingStars, res, 26)
        val sectionTitle = binding.episodesSectionTitle
        CommonUtils.applyScaledTextSize(sectionTitle, res, 22)
        (sectionTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            val config = res.configuration
            // The larger 100 margin needs both widths: smallest width 480 and current width 720 or
            // more. A 411dp phone gets 48.
            it.topMargin = px(if (config.smallestScreenWidthDp >= 480 && config.screenWidthDp >= 720) 100 else 48)
            sectionTitle.layoutParams = it
        }

        val buttonPadH = px(28)
        val buttonPadV = px(14)
        val buttonGap = px(15)
        (binding.actionButtons.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = px(32)
            binding.actionButtons.layoutParams = it
        }
        listOf(binding.playButton, binding.seasonButton, binding.trailerButton, binding.favoriteButton).forEach { button ->
            button.setPadding(buttonPadH, buttonPadV, buttonPadH, buttonPadV)
            (button.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // Only the buttons after play get a start gap, so the row starts flush.
                if (button != binding.playButton) it.marginStart = buttonGap
                button.layoutParams = it
            }
            CommonUtils.applyScaledTextSize(button, res, 21)
        }
        configureEpisodesGrid(binding.episodesGrid)
    }

    /** Fixes the episodes grid to its computed height and clips its content. */
    private fun configureEpisodesGrid(grid: RecyclerView) {
        // This fixed height is the same value as the grid's extra layout space in onCreate.
        val gridHeight = CommonUtils.computeSheetHeight(resources)
        val params = grid.layoutParams
        if (params != null) {
            params.height = gridHeight
            // Weight 0 stops a LinearLayout parent from stretching the grid past the fixed height.
            if (params is LinearLayout.LayoutParams) params.weight = 0f
            grid.layoutParams = params
        }
        grid.setPadding(0, 0, 0, 0)
        grid.clipToPadding = true
        grid.clipChildren = true
        grid.overScrollMode = View.OVER_SCROLL_NEVER
        grid.isNestedScrollingEnabled = false
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The adapter check covers the early finish in onCreate, which skips building it;
        // seriesDetail being set means data has loaded.
        if (::episodeAdapter.isInitialized && seriesDetail != null) {
            if (episodeAdapter.episodes.isNotEmpty()) {
                episodeAdapter.notifyDataSetChanged()
            }
            updateResumeButton()
        }
    }

    /** Keeps the loading overlay up for at least one second after opening. */
    fun scheduleLoadingHide() {
        // Opened 300 ms ago gives a 700 ms delay; opened 1500 ms ago gives -500, clamped to 0 so
        // the task runs at once.
        val remaining = 1000L - (System.currentTimeMillis() - openedAtMs)
        binding.loadingOverlay.postDelayed(SeriesDetailLayoutTask(this, 1), if (remaining < 0L) 0L else remaining)
    }

    fun bindSeriesToViews(seriesDetail: SeriesDetail) {
        binding.directorText.text = formatLabel(R.string.label_director_series, seriesDetail.director)
        binding.releaseText.text = formatLabel(R.string.label_release, seriesDetail.releaseDate)
        binding.genreText.text = formatLabel(R.string.label_genre, seriesDetail.genre)
        // Plot is collapsed to three lines and is not focusable.
        val fullPlotText = formatLabel(R.string.label_plot, seriesDetail.plot)
        binding.plotText.apply {
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
            text = fullPlotText
            setOnClickListener(null)
            setOnKeyListener(null)
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
            // Posted so the task runs after the TextView is laid out, with the full plot text
            // passed in.
            post(PlotLayoutTask(this, this@SeriesDetailActivity, fullPlotText, 7))
        }
        binding.castText.text = formatLabel(R.string.label_cast, seriesDetail.cast)
        // Rating: 3.7 gives whole 3, half 1, empty 1, shown as three filled stars, a half sign and
        // one hollow star. 4.2 gives four filled and one hollow. A null or non-positive rating
        // shows nothing.
        val ratingLabel = seriesDetail.rating5
            ?.takeIf { it > 0f }
            ?.let { value ->
                val whole = value.toInt()
                val half = if (value % 1f >= 0.5f) 1 else 0
                val empty = 5 - whole - half
                buildString {
                    repeat(whole) { append('\u2605') }
                    if (half != 0) append('\u00bd')
                    repeat(empty) { append('\u2606') }
                }
            }
            .orEmpty()
        binding.ratingStars.text = ratingLabel
        // A logo URL that is null or only whitespace counts as empty, and the text title is shown.
        val logoUrl = seriesDetail.logoUrl?.trim()?.toString().orEmpty()
        binding.seriesTitle.text = seriesDetail.name
        if (logoUrl.isEmpty()) {
            binding.seriesLogo.setImageDrawable(null)
            binding.seriesLogo.visibility = View.GONE
            binding.seriesTitle.visibility = View.VISIBLE
        } else {
            binding.seriesTitle.visibility = View.GONE
            binding.seriesLogo.visibility = View.VISIBLE
            // The view is tagged with the URL, which is also handed to the load callback.
            binding.seriesLogo.tag = logoUrl
            MediaUtils.loadImageWithCallback(
                binding.seriesLogo,
                logoUrl,
                ImageLoadCallback(this, 4, logoUrl)
            )
        }
        seriesDetail.backdropUrl?.let { MediaUtils.loadFullScreenImage(binding.backdropImage, it) }
        seriesDetail.posterUrl?.let { MediaUtils.loadPoster(binding.posterImage, it) }
        val trailer = seriesDetail.youtubeTrailer
        // The trailer button only appears when the series has a non-blank trailer value.
        binding.trailerButton.visibility = if (trailer.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.seasonButton.text = getString(R.string.season_label, seasonNumber)
        updateFavoriteButton()
        updateResumeButton()
    }

    fun renderEpisodes(seriesDetail: SeriesDetail) {
        // Uses the first season whose number matches seasonNumber; a missing season gives an empty
        // list.
        val episodes = seriesDetail.seasons.firstOrNull { it.number == seasonNumber }?.episodes
            .orEmpty()

        // With no episodes the title and grid are hidden, and a message naming the season number
        // is shown.
        if (episodes.isEmpty()) {
            binding.episodesSectionTitle.visibility = View.GONE
            binding.episodesGrid.visibility = View.GONE
            binding.noEpisodesText.visibility = View.VISIBLE
            binding.noEpisodesText.text = getString(R.string.no_episodes_season, seasonNumber)
            return
        }
        binding.noEpisodesText.visibility = View.GONE
        binding.episodesSectionTitle.apply {
            visibility = View.VISIBLE
            text = getString(R.string.section_episodes_count, episodes.size)
        }
        // The whole list is swapped and fully redrawn, so any tracked focus index is stale and is
        // reset next.
        episodeAdapter.episodes = episodes
        episodeAdapter.notifyDataSetChanged()
        focusedEpisodeIndex = -1
        binding.episodesGrid.visibility = View.VISIBLE
        binding.episodesGrid.post(SeriesDetailLayoutTask(this, 2))
    }

    fun openEpisode(episode: Episode) {
        val detail = seriesDetail
        // Title falls back to the series nav label when blank, plot to the series plot when the
        // episode plot is blank, and poster prefers the series poster over the episode's. The
        // start position comes from saved progress for this season and episode.
        startActivity(
            Intent(this, SeriesPlayerActivity::class.java)
                .putExtra("series_id", seriesId)
                .putExtra("season", episode.season)
                .putExtra("episode_num", episode.episodeNum)
                .putExtra("episode_id", episode.id)
                .putExtra("container_extension", episode.containerExtension)
                .putExtra("title", detail?.name?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.nav_series))
                .putExtra("plot", episode.plot.ifBlank { detail?.plot.orEmpty() })
                .putExtra("poster", detail?.posterUrl ?: episode.poster)
                .putExtra(
                    "start_position_ms",
                    prefs.getResumePosition(episode.season, episode.episodeNum, seriesId)
                )
        )
    }

    fun updateResumeButton() {
        // Progress for the current season is tried first, then the latest entry for the series in
        // any season.
        val progress = prefs.findLatestEntryOfType(seasonNumber, seriesId)
            ?: prefs.findLatestEntry(seriesId)
        val targetSeason = progress?.season ?: seasonNumber
        // With no progress the button offers to play episode 1 of the current season; with
        // progress it names the saved season and episode.
        val targetEpisode = progress?.episode ?: 1
        binding.playButton.text = if (progress != null) {
            getString(R.string.btn_resume_episode, targetSeason, targetEpisode)
        } else {
            getString(R.string.btn_play_season_episode, targetSeason, targetEpisode)
        }
    }

    /** Returns the matching episode of the season, or the season's first episode. */
    fun findEpisode(season: Int, episodeNumber: Int): Episode? =
        seriesDetail?.seasons?.firstOrNull { it.number == season }?.episodes
            ?.firstOrNull { it.episodeNum == episodeNumber }
            ?: seriesDetail?.seasons?.firstOrNull { it.number == season }?.episodes
                ?.firstOrNull()

    /**
     * Joins the label and value with one space, e.g. a label "Genre:" and value "Drama" give
     * "Genre: Drama".
     */
    fun formatLabel(resId: Int, value: String): String =
        "${getString(resId)} $value"

    fun updateFavoriteButton() {
        // Membership is checked with the trimmed series id against the stored string set.
        val favorites = ViewFinder.getStringSet(favoritesStore.prefs, "favorites_series")
        val isFavorite = seriesId.trim() in favorites
        binding.favoriteButton.text = getString(
            if (isFavorite) R.string.btn_remove_favorites else R.string.btn_add_favorites
        )
        binding.favoriteButton.setIconResource(
            if (isFavorite) R.drawable.ic_action_star_filled
            else R.drawable.ic_action_star_outline
        )
    }

    companion object {
        const val defaultIndex = 0
    }

}
