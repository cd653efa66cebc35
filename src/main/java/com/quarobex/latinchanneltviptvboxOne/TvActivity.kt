/*
 * Runs a live-TV screen: coroutine loaders fill a category list and a channel list, and the
 * selected channel plays in one ExoPlayer that is created on first use and reused for every later
 * switch. Picking a category goes through applyCategory, which refilters the channels and fetches
 * the guide for rows that have none. Clicking a channel goes through onChannelClick to playChannel
 * and switchChannel, which also update the recent list and the info panel. Fullscreen moves the
 * same player container to the root view, and dispatchKeyEvent changes its key handling with the
 * fullscreen flag and the overlay's visible panels.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppPrefs
import app.core.CategoryList
import app.core.Channel
import app.core.ChannelEntry
import app.core.ChannelEpgUpdater
import app.core.ChannelLoader
import app.core.ContentHub
import app.core.DispatchRunnable
import app.core.EditorActionHandler
import app.core.EpgChannelAdapter
import app.core.EpgGuideDialog
import app.core.DismissCallback
import app.core.FavoriteLookupFunction
import app.core.FocusChangeListener
import app.core.GestureHandler
import app.core.IptvApi
import app.core.MediaAspectHelper
import app.core.MediaUtils
import app.core.NavRailController
import app.core.PendingState
import app.core.PlayerFactory
import app.core.PlayerOverlayController
import app.core.PreferencesStore
import app.core.ProgramEntry
import app.core.TrackOptionFactory
import app.core.TvActivityLambda
import app.core.TvActivityTask
import app.core.TvChannelLoader
import app.core.TvCachedChannelLoader
import app.core.TvContent
import app.core.TvFocusController
import app.core.TvListRefresher
import app.core.TvPrefetcher
import app.core.ViewActionRunnable
import app.core.ViewFinder
import app.core.loadChannelGroupsSafely
import app.core.refreshEpgChannels
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityTvBinding
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutLivePlayerOverlayBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Live TV: categories on the left, the channels of the selected category with their EPG chips,
 * and a preview player with the now/next cards of the selected channel. A channel opens fullscreen
 * with the live overlay (PlayerOverlayController). Long OK (or a long touch) on a channel toggles
 * it as a favourite.
 */
class TvActivity : LatinChannelActivity() {
    /**
     * Assigned only after the login check in onCreate passes, so lifecycle callbacks that touch
     * views check ::binding.isInitialized first.
     */
    lateinit var binding: ActivityTvBinding
    /**
     * Opened before anything else in onCreate; supplies the login state and the server URL,
     * username and password used by xmltvUrl.
     */
    lateinit var channelStore: AppPrefs
    /**
     * Read for the guide time shift, the recent-list limit, auto-play, the full-guide switch and
     * whether guide chips are shown in the list.
     */
    lateinit var settings: AppPrefs
    /**
     * Holds the string lists "recent_tv" and "favorites_channel"; each change reads the whole
     * list, edits it and saves it back whole.
     */
    lateinit var channelFavorites: PreferencesStore
    lateinit var playlistLoader: ContentHub
    lateinit var navRailController: NavRailController
    lateinit var focusController: TvFocusController

    /**
     * Null until a loader delivers a catalog: programsFor then returns an empty list,
     * applyCategory returns at once, and toggleFavorite saves the id but skips the list refresh.
     */
    @JvmField var playlist: TvContent? = null
    /**
     * The rows of the selected category after filtering; channelIndex and stepChannel index into
     * this list, not into playlist.channels.
     */
    @JvmField var channels: List<ChannelEntry> = emptyList()
    @JvmField var channelAdapter: EpgChannelAdapter? = null
    @JvmField var channelListAdapter: CategoryList? = null
    /**
     * Both indices are clamped whenever their list is refilled, so a stale index falls back to the
     * last row, or to 0 when the list is empty.
     */
    @JvmField var categoryIndex = defaultIndex
    @JvmField var channelIndex = defaultIndex
    @JvmField var currentChannel: ChannelEntry? = null
    /**
     * Kept beside currentChannel so rows are matched by id rather than by object identity when
     * lists are rebuilt.
     */
    @JvmField var currentChannelId: String? = null
    @JvmField var player: ExoPlayer? = null
    @JvmField var overlayController: PlayerOverlayController? = null
    @JvmField var epgDialog: EpgGuideDialog? = null
    /**
     * Guards enterFullscreen and exitFullscreen against repeat calls and tells refreshPlayerLayout
     * where to put the container.
     */
    @JvmField var fullscreen = false
    @JvmField var enterPipPending = false
    /**
     * True while focusCurrentCategoryItem is still waiting for the selected category row to be
     * laid out.
     */
    @JvmField var listFocusPending = false
    @JvmField var longPressConsumed = false
    /**
     * Cleared on each OK down and read on OK up: the release clicks the row only while this is
     * still false.
     */
    @JvmField var longPressFired = false
    /**
     * The task posted 600 ms after an OK down, kept so the matching OK up can remove it before it
     * runs.
     */
    @JvmField var longPressRunnable: TvActivityTask? = null
    /**
     * Retries, the long-press task, the list refresh and the focus tasks all go through this one
     * handler, so onDestroy can drop every one of them with removeCallbacksAndMessages(null).
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set back to 0 when playback reaches READY or when the user picks a channel; onPlayerError
     * passes retryCount + 1 on to the next retry task.
     */
    @JvmField var retryCount = 0
    @JvmField var retryRunnable: ViewActionRunnable? = null

    /** The preview slot the player container is taken from in fullscreen and returned to. */
    lateinit var previewParent: ViewGroup
    /**
     * Captured once in onCreate, so after fullscreen the container returns at the same child
     * position and with the same layout params.
     */
    var previewIndex = 0
    lateinit var previewParams: ViewGroup.LayoutParams
    /**
     * Only the latest guide fetch for a category; applyCategory cancels the previous one before
     * starting another, so quick category changes do not pile up fetches.
     */
    var epgJob: Job? = null
    /**
     * Makes the auto-play and the guide fetch in onLoadingFinished happen once per activity, even
     * when loading finishes again after a restart.
     */
    var autoPlayChecked = false
    /**
     * Posted 60 s ahead by refreshChannelList and removed in onStop, so the minute refresh runs
     * only while the screen is started.
     */
    val listRefresh = DispatchRunnable(19, this)

    /**
     * Added when switchChannel creates the player and removed in releasePlayer, so a released
     * player no longer calls back into the activity.
     */
    val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            overlayController?.updatePlayPauseIcon()
            updateScreenState()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Reaching READY clears the count, so three fresh retries are available for any later
            // failure.
            if (playbackState == Player.STATE_READY) retryCount = 0
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Runs on every size change, so the view follows a stream whose resolution changes
            // mid-play.
            MediaAspectHelper.applyAspectRatio(this@TvActivity, player, binding.playerView)
        }

        /** Up to three retries, 3 s apart, then the error is shown in place of the video. */
        override fun onPlayerError(error: PlaybackException) {
            // With no channel chosen there is nothing to retry or name in the message.
            val channel = currentChannel ?: return
            // Only the stored retryCount is compared here; this listener never raises it itself.
            // With counts 0, 1 and 2 the retry tasks get the numbers 1, 2 and 3.
            if (retryCount < 3) {
                // A retry still waiting is removed first, so at most one is ever pending.
                retryRunnable?.let(mainHandler::removeCallbacks)
                val retry = ViewActionRunnable(this@TvActivity, channel, retryCount + 1, 9)
                retryRunnable = retry
                mainHandler.postDelayed(retry, 3000L)
            } else {
                showPlayerMessage(getString(R.string.tv_playback_error), channel.name)
            }
        }
    }

    /**
     * Checked before async completions touch views, since they can finish after the activity is
     * gone.
     */
    fun isActivityUsable(): Boolean = !isFinishing && !isDestroyed

    fun isTouchDevice(): Boolean = ViewFinder.isTouchScreen(this)

    /**
     * Clamped to -12..12 hours, so a stored 15 gives 12; the same value feeds the now/next cards
     * and the guide dialog.
     */
    fun shiftHours(): Int = settings.prefs.getInt("epg_time_shift_hours", 0).coerceIn(-12, 12)

    /** True when the view or one of its descendants holds focus. */
    fun hasFocusWithin(view: View): Boolean {
        // Walks up the parent chain from the focused view; with nothing focused the loop never
        // runs and the result is false.
        var v: View? = currentFocus
        while (v != null) {
            if (v === view) return true
            v = v.parent as? View
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The profile store is read first because the login check below needs it.
        channelStore = AppPrefs(this, 3)
        // Checked before inflating, so a logged-out start goes straight to login.
        if (!channelStore.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        settings = AppPrefs(this, 0)
        channelFavorites = PreferencesStore(this)
        // The loader gets all three stores; this activity uses it to filter categories, build
        // stream URLs and fetch the short guide.
        playlistLoader = ContentHub(channelStore, channelFavorites, settings, this)
        binding = ActivityTvBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        focusController = TvFocusController(this)
        navRailController = NavRailController(this, binding.homeNavRail, channelStore, 2).also { it.setupListeners() }

        val container = binding.playerContainer
        // Taken before any fullscreen switch can move the container, so refreshPlayerLayout can
        // put it back in place.
        previewParent = container.parent as ViewGroup
        previewIndex = previewParent.indexOfChild(container)
        previewParams = container.layoutParams

        // A tap passes the row index and category to selectCategory, which stores the index and
        // refilters.
        val categories = CategoryList { category: Channel, index: Int -> selectCategory(index, category) }
        channelListAdapter = categories
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = categories

        // A row click goes to onChannelClick and the favourite action goes to toggleFavorite, each
        // with the row position.
        val adapter = EpgChannelAdapter(
            this, favoriteChecker(), epgProvider(),
            { channel: ChannelEntry, position: Int -> onChannelClick(channel, position) },
            { channel: ChannelEntry, position: Int -> toggleFavorite(channel, position) },
            true, true
        )
        channelAdapter = adapter
        binding.channelList.layoutManager = LinearLayoutManager(this)
        binding.channelList.adapter = adapter

        setupOverlay()

        // Taps go to the gesture handler; OK on a remote clicks the container.
        val gestures = GestureDetector(this, GestureHandler(0, this))
        // Returning true consumes every touch event, so only a key press can reach the click
        // listener below.
        container.setOnTouchListener { _, event -> gestures.onTouchEvent(event); true }
        // In preview the click enters fullscreen, which does nothing until a channel has been
        // chosen.
        container.setOnClickListener { if (fullscreen) overlayController?.showControls() else enterFullscreen() }
        binding.channelInfoPanel.isFocusable = true
        binding.channelInfoPanel.setOnClickListener { currentChannel?.let(::openEpgGuide) }
        // The scroll view filling the panel takes its touches: a tap on it clicks the panel.
        val infoTaps = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = binding.channelInfoPanel.performClick()
        })
        // Returns false so the scroll view still receives the same events and keeps scrolling.
        binding.channelInfoScroll.setOnTouchListener { _, event -> infoTaps.onTouchEvent(event); false }

        val header = binding.rootView.findViewById<View>(R.id.tvHeader)
        header.findViewById<View>(R.id.btnSearch).setOnClickListener { openSearch() }
        header.findViewById<View>(R.id.btnSettings).setOnClickListener { navRailController.navigateToSection(5) }
        header.findViewById<View>(R.id.navHome).setOnClickListener { navRailController.navigateToSection(1) }
        header.findViewById<View>(R.id.navMovies).setOnClickListener { navRailController.navigateToSection(3) }
        header.findViewById<View>(R.id.navSeries).setOnClickListener { navRailController.navigateToSection(4) }
        header.findViewById<View>(R.id.navTv).isSelected = true
        binding.searchOverlay.setOnClickListener { hideSearch() }
        binding.searchInput.setOnEditorActionListener(EditorActionHandler(4, this))

        binding.rootView.viewTreeObserver.addOnGlobalFocusChangeListener(FocusChangeListener(this, 1))
        // The callback is always enabled, so every back press reaches handleBack and the default
        // back action never runs.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBack()
        })

        // The loading overlay stays up until onLoadingFinished hides it.
        setProgressVisible(visible = true)
        // Launched in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { TvChannelLoader(this@TvActivity).load() }
    }

    /** The overlay controller and its two lists (categories, channels of the open category). */
    fun setupOverlay() {
        val overlay = binding.livePlayerOverlay
        val controller = PlayerOverlayController(this, window, overlay, focusController)
        overlayController = controller
        // The overlay's category adapter is stored in controller.channelAdapter and its channel
        // adapter in controller.settingsAdapter.
        val overlayCategories = CategoryList(TvActivityLambda(controller, 0))
        controller.channelAdapter = overlayCategories
        overlay.overlayCategoryList.layoutManager = LinearLayoutManager(this)
        overlay.overlayCategoryList.adapter = overlayCategories
        val overlayChannels = EpgChannelAdapter(
            this, favoriteChecker(), epgProvider(),
            TvActivityLambda(controller, 1), TvActivityLambda(controller, 2), false, true
        )
        controller.settingsAdapter = overlayChannels
        overlay.overlayChannelList.layoutManager = LinearLayoutManager(this)
        overlay.overlayChannelList.adapter = overlayChannels
        // Runs last, once both overlay lists are attached to the controller.
        controller.setupControls()
    }

    /** Whether a channel id is in the profile's favourites (the star on a row). */
    fun favoriteChecker() = FavoriteLookupFunction(
        1, focusController, TvFocusController::class.java, "isFavorite", "isFavorite(Ljava/lang/String;)Z", 0, 4
    )

    /** The programmes of a channel from the loaded playlist's guide. */
    fun epgProvider() = FavoriteLookupFunction(
        1, focusController, TvFocusController::class.java, "programsFor", "programsFor(Lapp/core/ChannelEntry;)Ljava/util/List;", 0, 5
    )

    fun programsFor(channel: ChannelEntry): List<ProgramEntry> {
        // Without a catalog no guide is known, so every row shows no programmes.
        val content = playlist ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        return MediaUtils.selectTrackList(channel, content.epgByChannelId) as List<ProgramEntry>
    }

    /** A click on the channel already playing opens it fullscreen; any other channel is played. */
    fun onChannelClick(channel: ChannelEntry, position: Int) {
        // Stored before playing, so a later refilter keeps this row selected.
        channelIndex = position
        // Needs both the id match and a live player; after releasePlayer the same channel is
        // started again instead of going fullscreen.
        if (channel.id == currentChannelId && player != null) {
            enterFullscreen()
        } else {
            playChannel(channel)
        }
    }

    fun setProgressVisible(visible: Boolean) {
        binding.loadingOverlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows a loaded catalog: its categories, then the channels of the selected one. */
    fun showChannels(content: TvContent) {
        playlist = content
        val categories = content.categories
        // With 3 categories an index of 5 becomes 2; with none it becomes 0, and getOrNull below
        // then returns null.
        categoryIndex = categoryIndex.coerceIn(defaultIndex, (categories.size - 1).coerceAtLeast(defaultIndex))
        channelListAdapter?.let { adapter ->
            adapter.items = categories
            adapter.selectedIndex = categoryIndex
            adapter.notifyDataSetChanged()
        }
        val category = categories.getOrNull(categoryIndex)
        if (category != null) {
            applyCategory(category)
        } else {
            // Shown only when nothing is playing, because showEmptyMessage checks currentChannel.
            showEmptyMessage(getString(R.string.tv_no_channels))
        }
    }

    fun selectCategory(index: Int, category: Channel) {
        categoryIndex = index
        // The new category starts at its first row, matching the scroll to position 0 below.
        channelIndex = defaultIndex
        channelListAdapter?.setSelection(index)
        applyCategory(category)
        binding.channelList.scrollToPosition(0)
    }

    /**
     * Fills the channel list with the category's channels (favourites, recent or a group, with the
     * "only channels with guide" filter), then loads the short EPG of the channels that have none.
     */
    fun applyCategory(category: Channel) {
        val content = playlist ?: return
        @Suppress("UNCHECKED_CAST")
        channels = playlistLoader.filterChannelsForCategory(content, category) as List<ChannelEntry>
        // With 4 channels a channelIndex of 9 becomes 3; with an empty list it becomes 0.
        channelIndex = channelIndex.coerceIn(defaultIndex, (channels.size - 1).coerceAtLeast(defaultIndex))
        channelAdapter?.let { adapter ->
            adapter.channelList = channels
            // The highlight follows the playing channel by id, even when that channel is not in
            // this category.
            adapter.selectedChannelId = currentChannelId
            adapter.notifyDataSetChanged()
        }
        if (channels.isEmpty()) {
            showEmptyMessage(getString(R.string.tv_no_channels))
        } else if (currentChannel == null) {
            showPlayerMessage(getString(R.string.tv_select_channel), getString(R.string.tv_select_channel_hint))
        }
        // Cancelled even when the guide setting is off, so a fetch started for the previous
        // category cannot finish after the switch.
        epgJob?.cancel()
        if (settings.isShowEpgInChannelsList()) {
            // Only channels with no programmes in the loaded guide are collected for fetching, in
            // a copied ArrayList.
            val missing = ArrayList(channels.filter { programsFor(it).isEmpty() })
            if (missing.isNotEmpty()) {
                epgJob = lifecycleScope.launch { ChannelEpgUpdater(missing, this@TvActivity).update(this) }
            }
        }
    }

    /** Shows the message in the player area while nothing plays. */
    fun showEmptyMessage(message: String) {
        // While a channel plays, the player area keeps its video and the message is dropped.
        if (currentChannel == null) showPlayerMessage(message, null)
    }

    fun showPlayerMessage(title: String, subtitle: String?) {
        binding.playerPlaceholder.visibility = View.VISIBLE
        binding.playerMessageTitle.text = title
        binding.playerMessageSubtitle.text = subtitle.orEmpty()
        // A null or blank subtitle hides its line instead of leaving an empty gap.
        binding.playerMessageSubtitle.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /** Selects the channel at channelIndex (the first one after a search) and shows its guide. */
    fun loadDefaultChannel() {
        // Falls back to the first channel when channelIndex is outside the list, and returns when
        // the list is empty.
        val channel = channels.getOrNull(channelIndex) ?: channels.firstOrNull() ?: return
        // Keeps the playing channel highlighted when there is one; otherwise the shown channel is
        // highlighted.
        channelAdapter?.let { it.selectedChannelId = currentChannelId ?: channel.id; it.notifyDataSetChanged() }
        binding.channelList.scrollToPosition(channels.indexOf(channel))
        // Only the info panel is filled; nothing starts playing here.
        showChannel(channel)
    }

    /** The playing channel as listed in the current playlist. */
    fun findCurrentChannel(): ChannelEntry? =
        playlist?.channels?.firstOrNull { it.id == currentChannelId } ?: currentChannel

    /** The info panel: channel name and the now/next cards, fetching the short EPG if none is known. */
    fun showChannel(channel: ChannelEntry) {
        binding.channelInfoName.text = channel.name
        val programs = programsFor(channel)
        showEpg(programs)
        // The fetch result is applied only while the panel still shows this channel's name, so a
        // slow fetch for an earlier channel cannot overwrite a later one. A failed fetch becomes
        // an empty list and changes nothing.
        if (programs.isEmpty()) {
            lifecycleScope.launch {
                val fetched = runCatching { TvPrefetcher(this@TvActivity, channel).prefetch() }.getOrDefault(emptyList())
                if (fetched.isNotEmpty() && binding.channelInfoName.text == channel.name) showEpg(fetched)
            }
        }
    }

    fun showEpg(programs: List<ProgramEntry>) {
        // The same shift is used to pick now/next and to compute the progress, so the two agree.
        val shift = shiftHours()
        val nowNext = MediaUtils.findNowAndNext(shift, programs)
        val now = nowNext.current
        val next = nowNext.next
        binding.epgNowTitle.text = now?.title ?: getString(R.string.tv_no_information)
        binding.epgNowDesc.text = now?.description.orEmpty()
        // The progress bar drops to 0 when nothing is on air now.
        binding.epgNowProgress.progress = if (now != null) MediaUtils.programProgress(now, shift) else 0
        binding.epgNextTitle.text = next?.title ?: getString(R.string.tv_no_information)
        binding.epgNextDesc.text = next?.description.orEmpty()
        // In fullscreen the overlay's channel info is refreshed too, so it shows the same guide.
        if (fullscreen) findCurrentChannel()?.let { overlayController?.bindChannelInfo(it) }
    }

    fun playChannel(channel: ChannelEntry) {
        // A user choice removes any pending automatic retry before switching.
        retryRunnable?.let(mainHandler::removeCallbacks)
        retryRunnable = null
        switchChannel(channel, true)
    }

    /**
     * Plays the channel's live URL ({server}/live/U/P/ID.ts|m3u8) in the shared player, creating
     * it with PlayerFactory the first time. resetRetry is false for the automatic retries.
     */
    fun switchChannel(channel: ChannelEntry, resetRetry: Boolean) {
        if (resetRetry) retryCount = 0
        currentChannel = channel
        currentChannelId = channel.id
        // channelIndex moves only when the channel is in the current list; a channel from another
        // category leaves it unchanged.
        channels.indexOfFirst { it.id == channel.id }.takeIf { it >= 0 }?.let { channelIndex = it }
        // Created once and reused; later switches only replace the media item of the same player.
        val exo = player ?: PlayerFactory.createPlayer(this).also { created ->
            created.addListener(playerListener)
            player = created
            binding.playerView.player = created
        }
        // setMediaItem replaces the previous stream, and prepare with playWhenReady starts the new
        // one.
        exo.setMediaItem(MediaItem.fromUri(playlistLoader.buildStreamUrl(channel)))
        exo.prepare()
        exo.playWhenReady = true
        binding.playerPlaceholder.visibility = View.GONE
        channelAdapter?.let { it.selectedChannelId = channel.id; it.notifyDataSetChanged() }
        // Recorded on every call, so the channel moves to the front of the recent list.
        addRecent(channel.id)
        showChannel(channel)
        if (fullscreen) overlayController?.bindChannelInfo(channel)
        lifecycleScope.launch { ChannelLoader(this@TvActivity, channel).load() }
        // The player may not report playing yet at this point; onIsPlayingChanged calls this again
        // once playback actually starts.
        updateScreenState()
    }

    /** Plays the channel delta places away in the current list, wrapping at both ends. */
    fun stepChannel(delta: Int) {
        if (channels.isEmpty()) return
        // Starts from the playing channel's row when it is in this list, otherwise from
        // channelIndex.
        val current = channels.indexOfFirst { it.id == currentChannelId }.takeIf { it >= 0 } ?: channelIndex
        // floorMod wraps at both ends: with 5 channels, row 0 and delta -1 give 4, and row 4 and
        // delta +1 give 0.
        val next = Math.floorMod(current + delta, channels.size)
        channelIndex = next
        playChannel(channels[next])
        binding.channelList.scrollToPosition(next)
    }

    /** Most recent first, without duplicates, at most "recently_watched_limit_live" (10) ids. */
    fun addRecent(channelId: String) {
        // A stored limit below 1 is raised to 1, so the current channel is always kept.
        val limit = settings.prefs.getInt("recently_watched_limit_live", 10).coerceAtLeast(1)
        val ids = ViewFinder.readStringList(channelFavorites.prefs, "recent_tv").filter { it != channelId }
        // With recent [b, a, c], watching a gives [a, b, c] at limit 10 and [a, b] at limit 2.
        channelFavorites.saveStringList("recent_tv", (listOf(channelId) + ids).take(limit))
    }

    /** Adds or removes the channel in the profile's favourites and refreshes counts and lists. */
    fun toggleFavorite(channel: ChannelEntry, position: Int) {
        val ids = ViewFinder.readStringList(channelFavorites.prefs, "favorites_channel").toMutableList()
        // remove returns true when the id was there, so added is its negation and the id is
        // appended only when it was absent.
        val added = !ids.remove(channel.id)
        if (added) ids.add(channel.id)
        // Saved before the catalog check, so the change persists even when no catalog is loaded.
        channelFavorites.saveStringList("favorites_channel", ids)
        Toast.makeText(this, if (added) R.string.tv_favorite_added else R.string.tv_favorite_removed, Toast.LENGTH_SHORT).show()
        val content = playlist ?: return
        // The catalog is filtered again so category contents and counts reflect the new
        // favourites.
        val refreshed = playlistLoader.filterTv(content)
        playlist = refreshed
        val categories = refreshed.categories
        channelListAdapter?.let { it.items = categories; it.notifyDataSetChanged() }
        // categoryIndex is not clamped here; if it now lies past the list, getOrNull gives null
        // and only the row is redrawn.
        val category = categories.getOrNull(categoryIndex)
        // Categories other than GROUP and ALL are refilled, since their rows can change; in those
        // two only the row is redrawn, or the whole list when position is negative.
        if (category != null && category.type != app.core.TvCategoryType.GROUP && category.type != app.core.TvCategoryType.ALL) {
            applyCategory(category)
        } else if (position >= 0) {
            channelAdapter?.notifyItemChanged(position)
        } else {
            channelAdapter?.notifyDataSetChanged()
        }
    }

    /** Short EPG of one channel; a failed request gives an empty list. */
    fun fetchEpg(channel: ChannelEntry): List<ProgramEntry> =
        runCatching { app.core.EpgLoader(playlistLoader, channel, 4).invoke() }.getOrDefault(emptyList())

    /** The XMLTV guide of the server and of the extra EPG sources, keyed by channel. */
    suspend fun loadEpgByChannel(): Map<String, List<ProgramEntry>> = loadChannelGroupsSafely()

    fun xmltvUrl(): String {
        // The base URL is built from the server info together with the stored server URL; username
        // and password are URL-encoded as query values.
        val base = IptvApi.resolveServerBaseUrl(channelStore.getServerInfo(), channelStore.getServerUrl())
        return base + "/xmltv.php?username=" + IptvApi.urlEncode(channelStore.getUsername()) +
            "&password=" + IptvApi.urlEncode(channelStore.getIptvPassword())
    }

    /** The guide dialog of a channel: the known programmes at once, then the full short EPG. */
    fun openEpgGuide(channel: ChannelEntry) {
        // A non-null epgDialog blocks a second dialog from opening.
        if (epgDialog != null) return
        // The same mutable list instance goes both to the dialog and to TvListRefresher.
        val programs = programsFor(channel).toMutableList()
        val dialog = EpgGuideDialog(this, channel.name, channel.logoUrl, programs, shiftHours())
        dialog.setOnDismissListener(DismissCallback(this, 2))
        epgDialog = dialog
        dialog.show()
        // runCatching keeps a failed refresh from reaching the coroutine scope; the dialog keeps
        // what it already shows.
        lifecycleScope.launch { runCatching { TvListRefresher(this@TvActivity, channel, programs).refresh() } }
    }

    fun enterFullscreen() {
        // Does nothing when already fullscreen or when no channel has been chosen yet.
        if (fullscreen || currentChannel == null) return
        fullscreen = true
        // Search is closed first so its overlay does not sit above the video.
        hideSearch()
        // fullscreen is set before this call, because refreshPlayerLayout reads it to pick the
        // root view as the target.
        refreshPlayerLayout(true)
        binding.mainContent.visibility = View.GONE
        binding.homeNavRail.rootView.visibility = View.GONE
        binding.fullscreenOverlay.visibility = View.VISIBLE
        binding.fullscreenOverlay.bringToFront()
        focusController.setFocusEnabled(true)
        findCurrentChannel()?.let { overlayController?.bindChannelInfo(it) }
        mainHandler.post(TvActivityTask(this, 0))
        mainHandler.post(TvActivityTask(this, 5))
    }

    fun exitFullscreen() {
        if (!fullscreen) return
        fullscreen = false
        overlayController?.hideAllOverlays()
        binding.fullscreenOverlay.visibility = View.GONE
        binding.mainContent.visibility = View.VISIBLE
        binding.homeNavRail.rootView.visibility = View.VISIBLE
        // The flag is cleared first, so refreshPlayerLayout moves the container back to
        // previewParent.
        refreshPlayerLayout(true)
        focusController.setFocusEnabled(true)
        // Focus goes back to the container, whose click enters fullscreen again.
        binding.playerContainer.requestFocus()
        mainHandler.post(TvActivityTask(this, 0))
    }

    /**
     * Puts the player container where the mode wants it: over the whole screen (under the overlay)
     * in fullscreen, back in its preview slot otherwise. force re-lays it out even when it is
     * already in place.
     */
    fun refreshPlayerLayout(force: Boolean) {
        val container = binding.playerContainer
        val target: ViewGroup = if (fullscreen) binding.rootView else previewParent
        // Moves the container only when its parent differs, removing it before addView because a
        // view can have only one parent.
        if (container.parent !== target) {
            (container.parent as? ViewGroup)?.removeView(container)
            if (fullscreen) {
                // Index 0 places it under every other child of the root, so overlays draw above
                // the video.
                target.addView(container, 0, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            } else {
                // previewIndex is capped at the current child count so addView never gets an
                // out-of-range index.
                target.addView(container, previewIndex.coerceAtMost(target.childCount), previewParams)
            }
        } else if (force) {
            container.requestLayout()
        }
        // Keeps the overlay on top in fullscreen even when no move happened.
        if (fullscreen) binding.fullscreenOverlay.bringToFront()
    }

    /** The header above the lists, hidden while the content side has focus. */
    fun setControlsVisible(visible: Boolean) {
        // Returns when onCreate stopped before inflating, as on a logged-out start.
        if (!::binding.isInitialized) return
        binding.rootView.findViewById<View>(R.id.tvHeader).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Keeps the screen on while playing, and lets PiP start from a playing player. */
    fun updateScreenState() {
        // A null player counts as not playing.
        val playing = player?.isPlaying == true
        if (playing) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        PendingState.setPlaybackActive(this, playing, binding.playerView)
    }

    /** Focuses the selected category row, scrolling to it first when it is not laid out yet. */
    fun focusCurrentCategoryItem(attempt: Int) {
        val list = binding.categoryList
        val holder = list.findViewHolderForAdapterPosition(categoryIndex)
        // Tries again on the next frame until attempt 9; after that the list itself takes focus.
        // Called with 0 and the row not yet bound, it scrolls and posts attempt 1, and so on.
        if (holder != null || attempt > 8) {
            listFocusPending = false
            (holder?.itemView ?: list).requestFocus()
            return
        }
        listFocusPending = true
        list.scrollToPosition(categoryIndex)
        list.post { focusCurrentCategoryItem(attempt + 1) }
    }

    fun openSearch() {
        binding.searchOverlay.visibility = View.VISIBLE
        binding.searchOverlay.bringToFront()
        binding.searchInput.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSearch() {
        // Does nothing when already hidden, so enterFullscreen can call it unconditionally.
        if (binding.searchOverlay.visibility != View.VISIBLE) return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        binding.searchOverlay.visibility = View.GONE
    }

    fun handleBack() {
        // Order matters: search closes first; in fullscreen the overlay gets the press and only an
        // unhandled press leaves fullscreen; otherwise back goes to navRailController section 1.
        when {
            binding.searchOverlay.visibility == View.VISIBLE -> hideSearch()
            // != true also covers a null controller, which leaves fullscreen directly.
            fullscreen -> if (overlayController?.handleBackPress() != true) exitFullscreen()
            else -> navRailController.navigateToSection(1)
        }
    }

    fun releasePlayer() {
        // Any pending retry is removed so it cannot restart a released player.
        retryRunnable?.let(mainHandler::removeCallbacks)
        retryRunnable = null
        val exo = player ?: return
        // Nulled before release, so later calls stop at the guard above.
        player = null
        exo.removeListener(playerListener)
        binding.playerView.player = null
        // compareAndSet clears the shared cached reference only when it still holds this player.
        PlayerFactory.cachedPlayer.compareAndSet(exo, null)
        exo.release()
        updateScreenState()
    }

    /**
     * Fullscreen: up/down change channel, left opens the channel list and OK shows the controls
     * while they are hidden. Lists: holding OK on a channel toggles it as favourite, a short press
     * clicks it. Search opens the search overlay.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val key = event.keyCode
        // Handled on key up and only outside fullscreen; in fullscreen the search key falls
        // through to normal dispatch.
        if (key == KeyEvent.KEYCODE_SEARCH && event.action == KeyEvent.ACTION_UP && !fullscreen) {
            openSearch()
            return true
        }
        val controller = overlayController
        // The shortcuts apply only on key down and only while the overlay shows no controls,
        // channel list, settings or lock; otherwise keys go to the focused views.
        if (fullscreen && controller != null && event.action == KeyEvent.ACTION_DOWN &&
            !controller.controlsVisible && !controller.isChannelListVisible() && !controller.isSettingsVisible() &&
            !controller.lockVisible
        ) {
            when (key) {
                // Up steps to the previous row (-1) and down to the next, wrapping as in
                // stepChannel.
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> { stepChannel(-1); return true }
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> { stepChannel(1); return true }
                KeyEvent.KEYCODE_DPAD_LEFT -> { controller.showControls(); controller.showChannelList(true); return true }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> { controller.showControls(); return true }
            }
        }
        val okKey = key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER
        // Outside fullscreen, OK within the channel list is consumed here for both down and up, so
        // the row never sees the key itself.
        if (!fullscreen && okKey && hasFocusWithin(binding.channelList)) {
            val row = currentFocus?.let { binding.channelList.findContainingItemView(it) }
            when (event.action) {
                // Repeats are ignored so holding the key does not restart the 600 ms timer.
                KeyEvent.ACTION_DOWN -> if (event.repeatCount == 0 && row != null) {
                    channelIndex = binding.channelList.getChildAdapterPosition(row)
                    longPressFired = false
                    longPressConsumed = false
                    val task = TvActivityTask(this, 1)
                    longPressRunnable = task
                    mainHandler.postDelayed(task, 600L)
                }
                KeyEvent.ACTION_UP -> {
                    longPressRunnable?.let(mainHandler::removeCallbacks)
                    longPressRunnable = null
                    // The click happens only while longPressFired is still false; the flag is
                    // cleared for the next press either way.
                    if (!longPressFired) row?.performClick()
                    longPressFired = false
                }
            }
            // Returns true even when no row holds focus, so OK is swallowed then too.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onStart() {
        super.onStart()
        overlayController?.castController?.attachSessionListener()
        // Resumes only when a channel was chosen; the player is kept across stop and start.
        if (currentChannel != null) player?.playWhenReady = true
    }

    override fun onResume() {
        super.onResume()
        // Redraws the list and restarts the minute timer whenever the screen comes back with a
        // catalog.
        if (::binding.isInitialized && playlist != null) refreshChannelList(this)
    }

    /** Back on the screen: the cached catalog again, filtered anew (categories may have been hidden). */
    override fun onRestart() {
        super.onRestart()
        if (::binding.isInitialized && playlist != null) {
            // Runs only when a catalog was already shown; a start that never got one leaves the
            // first loader to finish.
            lifecycleScope.launch { TvCachedChannelLoader(this@TvActivity).load() }
        }
    }

    override fun onStop() {
        overlayController?.castController?.detachSessionListener()
        // In picture-in-picture the stream keeps playing while the activity is stopped.
        if (!isInPictureInPictureMode) player?.playWhenReady = false
        mainHandler.removeCallbacks(listRefresh)
        super.onStop()
    }

    override fun onDestroy() {
        // Drops every pending task from the shared handler before the player goes.
        mainHandler.removeCallbacksAndMessages(null)
        epgJob?.cancel()
        // Guarded because a logged-out start finishes before binding exists.
        if (::binding.isInitialized) releasePlayer()
        super.onDestroy()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Only a playing player asks for picture-in-picture.
        if (::binding.isInitialized && player?.isPlaying == true) {
            enterPipPending = true
            PendingState.handleUserLeaveHint(this, player, binding.playerView)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Cleared on every mode change, whether entering or leaving.
        enterPipPending = false
        if (isInPictureInPictureMode) {
            overlayController?.hideAllOverlays()
        } else {
            mainHandler.post(TvActivityTask(this, 5))
        }
    }

    companion object {
        /**
         * The first row; every index clamp uses it as its lower bound.
         */
        const val defaultIndex = 0

        /** Hides the loading state; the first time, plays the last watched channel if the setting asks. */
        @JvmStatic
        fun onLoadingFinished(activity: TvActivity) {
            // Loaders can finish after the activity is finishing or destroyed.
            if (!activity.isActivityUsable()) return
            activity.setProgressVisible(visible = false)
            // The task is posted only in TV mode when nothing holds focus yet.
            if (ViewFinder.isTvMode(activity) && activity.currentFocus == null) {
                activity.mainHandler.post(TvActivityTask(activity, 2))
            }
            val content = activity.playlist ?: return
            if (!activity.autoPlayChecked) {
                activity.autoPlayChecked = true
                // Skipped when a channel was chosen during loading, so auto-play never replaces
                // the user's pick.
                if (activity.currentChannel == null &&
                    activity.settings.prefs.getBoolean("auto_play_channel_in_live", false)
                ) {
                    // The first id in "recent_tv" is the latest, since addRecent puts new ids in
                    // front; an id missing from the catalog plays nothing.
                    val lastId = ViewFinder.readStringList(activity.channelFavorites.prefs, "recent_tv").firstOrNull()
                    content.channels.firstOrNull { it.id == lastId }?.let(activity::playChannel)
                }
                // A catalog without guide (e.g. from the cache) gets the XMLTV guide afterwards.
                if (content.epgByChannelId.isEmpty() && activity.settings.prefs.getBoolean("full_epg", true)) {
                    activity.lifecycleScope.launch { activity.refreshEpgChannels(this) }
                }
            }
        }

        /** Redraws the channel list and restarts the once-a-minute refresh of it. */
        @JvmStatic
        fun refreshChannelList(activity: TvActivity) {
            activity.channelAdapter?.notifyDataSetChanged()
            // Removing before posting keeps a single pending refresh, 60000 ms ahead, however
            // often this is called.
            activity.mainHandler.removeCallbacks(activity.listRefresh)
            activity.mainHandler.postDelayed(activity.listRefresh, 60000L)
        }

        /** Rebuilds the track lists of the live settings panel for the current player. */
        @JvmStatic
        fun rebindOverlay(activity: TvActivity, binding: LayoutLivePlayerOverlayBinding) {
            // Without an overlay controller there is no panel to fill.
            val controller = activity.overlayController ?: return
            IptvApi.renderTrackOptions(
                activity, binding, activity.player, activity.binding.playerView, activity.settings,
                TrackOptionFactory(controller)
            )
        }
    }
}
