/*
 * Runs the live player's overlay: the header and footer chrome, the category and channel list, the
 * settings panel and the screen lock, all shown or hidden by changing view visibility and z-order.
 * A main-looper Handler times the auto-hides: showing the controls arms a 5 second hide, and
 * opening the list arms a 10 second close. Each panel that opens or closes moves D-pad focus
 * between the chrome, the panels and the TvFocusController. The flags controlsVisible, lockVisible
 * and suppressed, together with which overlays are visible, decide what showControls, the hide
 * methods and handleBackPress do. Focus into the lists and scrolling in settings are done from
 * posted tasks, so they run after layout.
 */
package app.core

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.quarobex.latinchanneltviptvboxOne.R
import com.quarobex.latinchanneltviptvboxOne.TvActivity
import com.quarobex.latinchanneltviptvboxOne.cast.LiveCastController
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutLivePlayerOverlayBinding

// IDEA: class PlayerOverlayController
class PlayerOverlayController(
    @JvmField val activity: TvActivity,
    @JvmField val window: Window,
    @JvmField val binding: LayoutLivePlayerOverlayBinding,
    @JvmField val playbackController: TvFocusController
) {

    // IDEA: handler
    @JvmField val handler = Handler(Looper.getMainLooper())

    // IDEA: hide controls runnable
    @JvmField val hideControlsRunnable = OverlayActionTask(this, 2)
    // IDEA: show overlay action task
    val showOverlayRunnable = OverlayActionTask(this, 4)

    // IDEA: cast controller
    @JvmField val castController = LiveCastController(activity)

    // IDEA: hide channel list runnable
    @JvmField val hideChannelListRunnable = OverlayActionTask(this, 5)
    /**
     * Cancelled by hideOverlayPanels and hideAllOverlays together with the auto-hide task.
     */
    @JvmField val hideVolumeRunnable = OverlayActionTask(this, 6)

    /**
     * Delay before hideControlsRunnable runs after a scheduleAutoHide call; each call restarts the
     * full 5 seconds, because the pending post is removed first.
     */
    val autoHideDelayMs = 5_000L
    /**
     * showChannelList reposts hideChannelListRunnable with this 10 second delay every time the
     * list opens, so reopening the list restarts the countdown.
     */
    @JvmField val channelListTimeoutMs = 10_000L
    @JvmField val focusDelayMs = 3_000L

    /**
     * Set by showControls and cleared by the hide paths; hideChannelList and handleBackPress read
     * it to decide whether focus goes back to the chrome or to playback.
     */
    @JvmField var controlsVisible = false
    @JvmField var suppressed = false
    /**
     * While true, showControls and scheduleAutoHide return early and handleBackPress swallows back
     * without closing anything; unlockOverlay clears it.
     */
    @JvmField var lockVisible = false
    /**
     * Category row marked in the list; showChannelList copies it from the activity's
     * categoryIndex, and the give-up paths of scrollChannelListTo refocus this row.
     */
    @JvmField var selectedIndex = 0
    @JvmField var savedIndex = 0

    /**
     * In showChannelList, channelAdapter receives the playlist categories and settingsAdapter the
     * channel list; a null adapter is simply skipped.
     */
    @JvmField var channelAdapter: CategoryList? = null
    @JvmField var settingsAdapter: EpgChannelAdapter? = null

    // IDEA: aspect controller
    @JvmField val aspectController = AspectRatioController(activity, AppPrefs(activity, 0))

    // IDEA: setup controls
    fun setupControls() {
        // Ids are the actions of PlayerOverlayClickListener.
        binding.channelListBackButton.setOnClickListener(PlayerOverlayClickListener(this, 0))
        binding.channelListOverlay.setOnClickListener(PlayerOverlayClickListener(this, 1))
        binding.settingsOverlay.setOnClickListener(PlayerOverlayClickListener(this, 2))
        // The panels take their own taps, so only a tap beside them closes the list or settings.
        binding.channelListOverlay.getChildAt(0)?.isClickable = true
        binding.settingsPanel.isClickable = true
        binding.backButton.setOnClickListener(PlayerOverlayClickListener(this, 3))
        binding.settingsButton.setOnClickListener(PlayerOverlayClickListener(this, 4))
        binding.lockButton.setOnClickListener(PlayerOverlayClickListener(this, 5))
        binding.unlockButton.setOnClickListener(PlayerOverlayClickListener(this, 6))
        binding.screenLockStrip.setOnClickListener(PlayerOverlayClickListener(this, 7))
        binding.playPauseButton.setOnClickListener(PlayerOverlayClickListener(this, 8))
        binding.centerPlayPauseButton.setOnClickListener(PlayerOverlayClickListener(this, 9))
        binding.prevChannelButton.setOnClickListener(PlayerOverlayClickListener(this, 10))
        binding.nextChannelButton.setOnClickListener(PlayerOverlayClickListener(this, 11))
        binding.channelsListButton.setOnClickListener(PlayerOverlayClickListener(this, 13))
        binding.aspectButton.setOnClickListener(PlayerOverlayClickListener(this, 14))
        binding.multiScreenButton.setOnClickListener(PlayerOverlayClickListener(this, 15))
        // The cast button gets the shared listener here, but its focusability is set separately in
        // configureFocusLinks from its visibility.
        listOf(
            binding.backButton, binding.lockButton, binding.castButton,
            binding.settingsButton, binding.playPauseButton,
            binding.prevChannelButton, binding.channelsListButton,
            binding.aspectButton, binding.multiScreenButton,
            binding.nextChannelButton
        ).forEach { it.onFocusChangeListener = PlayerOverlayFocusListener(this, 0) }
        binding.settingsContent.subtitleSizeRow.onFocusChangeListener = PlayerOverlayFocusListener(this, 2)
        castController.setupRouteButton(binding.castButton)
    }

    // IDEA: show controls
    fun showControls() {
        // A locked or suppressed overlay never shows; with settings open, the chrome is hidden
        // instead so the settings panel stays alone on top.
        if (suppressed || lockVisible) return
        if (binding.settingsOverlay.visibility == View.VISIBLE) {
            hideControlsQuietly()
            binding.settingsOverlay.bringToFront()
            return
        }

        controlsVisible = true
        binding.overlayRoot.visibility = View.VISIBLE
        binding.controlsChrome.visibility = View.VISIBLE
        binding.footerMenu.visibility = View.VISIBLE

        binding.overlayRoot.bringToFront()

        // On touch devices the side volume and brightness sliders are synced to the current values
        // every time the controls show.
        val hasTouchSensor = activity.isTouchDevice()
        if (hasTouchSensor) {
            binding.playerInnerIcons.visibility = View.VISIBLE
            binding.sideBrightness.visibility = View.VISIBLE
            binding.sideVolume.visibility = View.VISIBLE
            binding.centerPlayPauseButton.visibility = View.VISIBLE

            val audioMgr = activity.getSystemService(Context.AUDIO_SERVICE)
                    as AudioManager

            // Kept at least 1 so the seek bar never gets a max of 0, even if the stream reports no
            // steps.
            val maxVol = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                .coerceAtLeast(1)
            val volSeekBar = binding.volumeSeek
            volSeekBar.max = maxVol
            volSeekBar.progress = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC)

            // A negative window brightness means the window follows the system setting, shown here
            // as 0.5; a value of 0.003 scales to 0 and is raised to 1, so the bar never shows
            // zero.
            val screenBright = window.attributes.screenBrightness
            val normBright = if (screenBright < 0f) 0.5f else screenBright.coerceIn(0f, 1f)
            val brightSeekBar = binding.brightnessSeek
            brightSeekBar.max = 100
            brightSeekBar.progress = ((normBright * 100f).toInt().coerceIn(1, 100))
        } else {
            // Without touch the center button stays hidden, and the D-pad uses the chrome's
            // playPauseButton.
            binding.centerPlayPauseButton.visibility = View.GONE
        }

        // The order of these calls matters, because each bringToFront raises a view above its
        // siblings: the touch icons go above the chrome, then an open channel list and the lock
        // overlay go above those.
        binding.controlsChrome.bringToFront()
        if (activity.isTouchDevice()) {
            binding.playerInnerIcons.bringToFront()
            binding.centerPlayPauseButton.bringToFront()
        }
        if (binding.channelListOverlay.visibility == View.VISIBLE) binding.channelListOverlay.bringToFront()
        if (binding.screenLockOverlay.visibility == View.VISIBLE) binding.screenLockOverlay.bringToFront()

        // When the activity is usable, playback focus is turned off and the chrome buttons take
        // focus only if the channel list is closed; on non-touch devices a task is then posted to
        // run after layout.
        if (activity.isActivityUsable()) {
            configureFocusLinks()
            playbackController.setFocusEnabled(false)
            setSettingsFocusable(binding.channelListOverlay.visibility != View.VISIBLE)

            if (!activity.isTouchDevice()) {
                binding.controlsChrome.post(
                    OverlayActionTask(this, 0)
                )
            }
        }
        // Restarts the hide timer; scheduleAutoHide itself arms nothing while a panel or the lock
        // is up.
        scheduleAutoHide()
    }

    // IDEA: schedule auto hide
    fun scheduleAutoHide() {
        // Removing the task first means repeated calls never stack hides; an open panel or the
        // lock cancels the pending hide and leaves none scheduled.
        handler.removeCallbacks(hideControlsRunnable)
        if (lockVisible || binding.settingsOverlay.visibility == View.VISIBLE ||
            binding.channelListOverlay.visibility == View.VISIBLE
        ) return
        handler.postDelayed(hideControlsRunnable, autoHideDelayMs)
    }

    // IDEA: set settings focusable
    fun setSettingsFocusable(enabled: Boolean) {
        // Does nothing while the activity is not usable, leaving focusability as it was.
        if (!activity.isActivityUsable()) return
        listOf(
            binding.backButton, binding.lockButton,
            binding.settingsButton, binding.playPauseButton,
            binding.prevChannelButton, binding.channelsListButton,
            binding.aspectButton, binding.multiScreenButton,
            binding.nextChannelButton
        ).forEach {
            it.isFocusable = enabled
        }
    }

    // IDEA: configure focus links
    fun configureFocusLinks() {
        // Builds a closed D-pad graph: the top row is back, lock, an optional cast button and
        // settings; down from the top row leads to play, and down from play leads to the bottom
        // row of prev, list, aspect, multi and next. A direction pointing at the view's own id
        // keeps focus from leaving the chrome.
        if (!activity.isActivityUsable()) return
        val back = binding.backButton
        val lock = binding.lockButton
        val cast = binding.castButton
        val settings = binding.settingsButton
        val play = binding.playPauseButton
        val prev = binding.prevChannelButton
        val list = binding.channelsListButton
        val aspect = binding.aspectButton
        val multi = binding.multiScreenButton
        val next = binding.nextChannelButton

        // A hidden cast button must not take focus, and the links below skip it the same way.
        cast.isFocusable = cast.visibility == View.VISIBLE

        back.apply {
            nextFocusRightId = lock.id
            nextFocusLeftId = id
            nextFocusUpId = id
            nextFocusDownId = play.id
        }
        lock.apply {
            nextFocusLeftId = back.id

            // Example: with cast GONE, right from lock goes to settings, and settings' left leads
            // back to lock.
            nextFocusRightId = if (cast.visibility == View.VISIBLE) cast.id else settings.id

            nextFocusUpId = id
            nextFocusDownId = play.id
        }
        if (cast.visibility == View.VISIBLE) {
            cast.apply {
                nextFocusLeftId = lock.id
                nextFocusRightId = settings.id
                nextFocusUpId = id
            }
            settings.apply {
                nextFocusLeftId = cast.id
            }
        } else {
            settings.apply {
                nextFocusLeftId = lock.id
            }
        }
        settings.apply {
            nextFocusRightId = id
            nextFocusUpId = id
            nextFocusDownId = play.id
        }
        // Play is the only bridge between the rows: up goes to settings and down to prev, and
        // every bottom-row button's up returns to play.
        play.apply {
            nextFocusUpId = settings.id
            nextFocusDownId = prev.id
            nextFocusLeftId = id
            nextFocusRightId = id
        }
        prev.apply {
            nextFocusUpId = play.id
            nextFocusDownId = id
            nextFocusRightId = list.id
            nextFocusLeftId = id
        }
        list.apply {
            nextFocusLeftId = prev.id
            nextFocusRightId = aspect.id
            nextFocusUpId = play.id
            nextFocusDownId = id
        }
        aspect.apply {
            nextFocusLeftId = list.id
            nextFocusRightId = multi.id
            nextFocusUpId = play.id
            nextFocusDownId = id
        }
        multi.apply {
            nextFocusLeftId = aspect.id
            nextFocusRightId = next.id
            nextFocusUpId = play.id
            nextFocusDownId = id
        }
        next.apply {
            nextFocusLeftId = multi.id
            nextFocusRightId = id
            nextFocusUpId = play.id
            nextFocusDownId = id
        }

        // The header and footer text views are made non-focusable so D-pad focus stays on the
        // buttons.
        binding.headerChannelName.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
        binding.footerLogo.isFocusable = false
        binding.footerNowTitle.isFocusable = false
        binding.footerNextTitle.isFocusable = false
        binding.footerNowProgress.isFocusable = false
    }

    // IDEA: bind channel info
    fun bindChannelInfo(channel: ChannelEntry) {
        // Fills the header and footer for the channel and updates the cast stream; the EPG shift
        // is read from prefs on every call and clamped, so a stored 20 becomes 12 hours.
        binding.headerChannelName.text = channel.name
        MediaUtils.loadThumbnail(binding.footerLogo, channel.logoUrl, ThumbnailStyle.FOOTER_LOGO)

        val programs = playbackController.activity.programsFor(channel)

        val prefs = playbackController.activity.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE)
        val hoursShift = prefs.getInt(
            "epg_time_shift_hours",
            0
        ).coerceIn(-12, 12)

        // The same shift is passed to the now/next lookup and to the progress value, so both use
        // one clock.
        val nowAndNext = MediaUtils.findNowAndNext(hoursShift, programs)
        val res = activity

        binding.footerNowTitle.also {
            val progressBar = binding.footerNowProgress
            val now = nowAndNext.current
            if (now != null) {
                it.text = now.title
                progressBar.visibility = View.VISIBLE
                progressBar.progress = MediaUtils.programProgress(now, hoursShift)
            } else {
                it.text = res.getString(R.string.tv_no_information)
                progressBar.progress = 0
            }
        }
        // A missing next program or a null title both fall back to the no-information text.
        binding.footerNextTitle.text = nowAndNext.next?.title
            ?: res.getString(R.string.tv_no_information)

        val streamUrl = playbackController.activity.playlistLoader.buildStreamUrl(channel)
        castController.updateStream(streamUrl, channel.name)
        updatePlayPauseIcon()
    }

    // IDEA: update play pause icon
    fun updatePlayPauseIcon() {
        val playerInstance = playbackController.activity.player
        // A null player counts as not playing, so both buttons show the play icon.
        val iconRes = if (playerInstance?.isPlaying == true) R.drawable.player_pause
        else R.drawable.hp_play
        binding.playPauseButton.setImageResource(iconRes)
        binding.centerPlayPauseButton.setImageResource(iconRes)
    }

    // IDEA: show channel list
    fun showChannelList(focusChannel: Boolean) {
        // Stops the chrome auto-hide while the list is open; the list has its own timeout below,
        // restarted on every call.
        handler.removeCallbacks(hideControlsRunnable)
        selectedIndex = playbackController.activity.categoryIndex

        channelAdapter?.let { adapter ->
            val res = playbackController.activity
            val currentLoad = res.playlist
            val items = currentLoad?.categories ?: emptyList()
            adapter.items = items
            // Clamped to the list: index 7 with 5 categories marks row 4, and an empty list gives
            // 0.
            adapter.selectedIndex = selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
            adapter.notifyDataSetChanged()
        }

        settingsAdapter?.let {
            val res = playbackController.activity
            val channelsList = res.channels
            val activeChannelId = res.currentChannelId
            it.channelList = channelsList
            it.selectedChannelId = activeChannelId
            it.notifyDataSetChanged()
        }

        binding.channelListOverlay.visibility = View.VISIBLE
        binding.channelListOverlay.bringToFront()

        handler.removeCallbacks(hideChannelListRunnable)
        handler.postDelayed(hideChannelListRunnable, channelListTimeoutMs)

        // When the activity is not usable, focus goes to the list's back button and the D-pad
        // links below are not set.
        if (!activity.isActivityUsable()) {
            binding.channelListBackButton.requestFocus()
            return
        }

        // Playback and chrome focus are switched off so the D-pad stays inside the list.
        playbackController.setFocusEnabled(false)
        setSettingsFocusable(false)


        if (activity.isActivityUsable()) {
            // Right from the category list leads into the channel list, and left from the channel
            // list leads back; the other links set here point at the list itself.
            binding.overlayCategoryList.apply {
                nextFocusUpId = id
                nextFocusLeftId = id
                nextFocusRightId = binding.overlayChannelList.id
            }

            binding.overlayChannelList.apply {
                nextFocusLeftId = binding.overlayCategoryList.id
                nextFocusRightId = id
            }
        }

        // Posted so focus is placed after the overlay has been laid out.
        binding.channelListOverlay.post(ChannelListFocusTask(focusChannel, this))
    }

    // IDEA: focus channel item
    fun focusChannelItem(categoryIndex: Int, retry: Int) {
        // Works on the category list: it focuses the row at categoryIndex and hands off to a
        // posted OverlayListFocusTask that carries the retry count; after 8 retries the channel
        // list is set to FOCUS_AFTER_DESCENDANTS and the attempts stop.
        if (!activity.isActivityUsable()) return
        if (retry > 8) {
            binding.overlayChannelList.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            return
        }
        val channelListView = binding.overlayCategoryList
        val totalItemCount = channelListView.adapter?.itemCount ?: 0
        // An empty list has nothing to focus, so it returns without retrying.
        if (totalItemCount == 0) return

        // Example: index 12 with 10 rows targets row 9.
        val safeIndex = categoryIndex.coerceIn(0, totalItemCount - 1)
        channelListView.isFocusable = true

        // The row may not be laid out yet, so the list itself takes focus until the scroll and the
        // posted task follow up.
        channelListView.findViewHolderForAdapterPosition(safeIndex)?.itemView?.requestFocus()
            ?: channelListView.requestFocus()

        channelListView.scrollToPosition(safeIndex)
        channelListView.post(
            OverlayListFocusTask(channelListView, safeIndex, this, retry, 1)
        )
    }

    // IDEA: scroll channel list to
    fun scrollChannelListTo(position: Int, retry: Int) {
        // Scrolls the channel list to position and posts a task to finish there; past 8 retries or
        // with no channels, focus falls back to the selected category row.
        if (!activity.isActivityUsable()) return
        if (retry > 8) {
            focusChannelItem(selectedIndex, 0)
            return
        }
        val channelListView = binding.overlayChannelList
        val totalItemCount = channelListView.adapter?.itemCount ?: 0
        if (totalItemCount == 0) {
            focusChannelItem(selectedIndex, 0)
            return
        }
        // Example: position -3 becomes 0, and 40 in a list of 25 becomes 24.
        val safeIndex = position.coerceIn(0, totalItemCount - 1)
        channelListView.scrollToPosition(safeIndex)
        channelListView.post(
            OverlayListFocusTask(channelListView, safeIndex, this, retry, 0)
        )
    }

    // IDEA: hide channel list
    fun hideChannelList() {
        // Cancels the list timeout, then restores chrome focusability and links; focus returns to
        // the chrome if it is showing and to playback otherwise.
        handler.removeCallbacks(hideChannelListRunnable)
        binding.channelListOverlay.visibility = View.GONE

        if (activity.isActivityUsable()) {
            setSettingsFocusable(true)
            configureFocusLinks()

            if (controlsVisible) {
                if (!activity.isTouchDevice()) {
                    binding.controlsChrome.post(
                        OverlayActionTask(this, 0)
                    )
                }
            } else {
                playbackController.setFocusEnabled(true)
            }
        }
        // The chrome auto-hide was stopped while the list was open, so it is rearmed here.
        scheduleAutoHide()
    }

    // IDEA: is channel list visible
    fun isChannelListVisible() = binding.channelListOverlay.visibility == View.VISIBLE

    // IDEA: hide controls
    fun hideControls(force: Boolean) {
        // Without force, an open list or open settings keeps the controls up; with force they are
        // hidden anyway.
        if (!force && (binding.channelListOverlay.visibility == View.VISIBLE ||
                    binding.settingsOverlay.visibility == View.VISIBLE)
        ) return

        handler.removeCallbacks(hideControlsRunnable)
        controlsVisible = false
        binding.controlsChrome.visibility = View.GONE
        binding.footerMenu.visibility = View.GONE
        binding.centerPlayPauseButton.visibility = View.GONE

        // Playback focus comes back only when no panel remains open, because the force case can
        // reach this point with a panel still showing.
        if (activity.isActivityUsable() && binding.settingsOverlay.visibility != View.VISIBLE &&
            binding.channelListOverlay.visibility != View.VISIBLE
        ) {
            playbackController.setFocusEnabled(true)
        }
        if (activity.isTouchDevice()) {
            binding.playerInnerIcons.visibility = View.GONE
            binding.sideBrightness.visibility = View.GONE
            binding.sideVolume.visibility = View.GONE
        }
    }

    // IDEA: hide controls quietly
    fun hideControlsQuietly() {
        // Hides the same views as hideControls and also the aspect hint, but never checks open
        // panels or returns focus to playback; showControls uses it while settings are open.
        handler.removeCallbacks(hideControlsRunnable)
        controlsVisible = false
        binding.controlsChrome.visibility = View.GONE
        binding.footerMenu.visibility = View.GONE
        binding.centerPlayPauseButton.visibility = View.GONE
        binding.liveAspectHint.visibility = View.GONE
        if (activity.isTouchDevice()) {
            binding.playerInnerIcons.visibility = View.GONE
            binding.sideBrightness.visibility = View.GONE
            binding.sideVolume.visibility = View.GONE
        }
    }

    // IDEA: is settings visible
    fun isSettingsVisible() = binding.settingsOverlay.visibility == View.VISIBLE

    // IDEA: hide settings panel
    fun hideSettingsPanel() {
        // Closing settings re-shows the controls and puts focus on the settings button, although
        // showControls still returns early when the overlay is locked or suppressed.
        binding.settingsOverlay.visibility = View.GONE
        showControls()
        if (activity.isActivityUsable()) {
            binding.settingsButton.requestFocus()
        }
    }

    // IDEA: unlock overlay
    fun unlockOverlay() {
        // Only clears the lock; it neither reshows the controls nor restarts the auto-hide.
        lockVisible = false
        binding.screenLockOverlay.visibility = View.GONE
        binding.lockButton.setImageResource(R.drawable.hp_unlocked)
    }

    // IDEA: hide overlay panels
    fun hideOverlayPanels() {
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(hideVolumeRunnable)
        controlsVisible = false
        // controlsVisible is false at this point, so hideChannelList gives focus back to playback
        // instead of posting the chrome task.
        hideChannelList()
        hideSettingsPanel()
        unlockOverlay()
        binding.liveAspectHint.visibility = View.GONE
        binding.playerInnerIcons.visibility = View.GONE
        binding.sideBrightness.visibility = View.GONE
        binding.sideVolume.visibility = View.GONE
        binding.centerPlayPauseButton.visibility = View.GONE
        binding.controlsChrome.visibility = View.GONE
        binding.footerMenu.visibility = View.GONE
        binding.screenLockOverlay.visibility = View.GONE
        binding.overlayRoot.visibility = View.GONE
    }

    // IDEA: hide all overlays
    fun hideAllOverlays() {
        // As in hideOverlayPanels, hideSettingsPanel can re-show the chrome, so the controls are
        // hidden after it and the views forced hidden.
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(hideVolumeRunnable)
        hideChannelList()
        hideSettingsPanel()
        unlockOverlay()
        hideControls(true)
        binding.liveAspectHint.visibility = View.GONE
        binding.playerInnerIcons.visibility = View.GONE
        binding.sideBrightness.visibility = View.GONE
        binding.sideVolume.visibility = View.GONE
        binding.centerPlayPauseButton.visibility = View.GONE
        binding.controlsChrome.visibility = View.GONE
        binding.footerMenu.visibility = View.GONE
        binding.overlayRoot.visibility = View.GONE
    }

    // IDEA: handle back press
    fun handleBackPress(): Boolean {
        // Closes one layer per press, innermost first: settings, then the list, then the controls.
        // True means back was consumed, and while locked it is always swallowed; false leaves back
        // to the caller.
        if (lockVisible) return true
        if (binding.settingsOverlay.visibility == View.VISIBLE) { hideSettingsPanel(); return true }
        if (binding.channelListOverlay.visibility == View.VISIBLE) { hideChannelList(); return true }
        if (controlsVisible) { hideControls(true); return true }
        return false
    }

    // IDEA: collect settings focusables
    fun collectSettingsFocusables(): List<View> {
        // The order of this list is the D-pad order that linkSettingsFocus uses: video, audio and
        // subtitle options, then the size row when shown; only direct children that are focusable
        // and shown count.
        val content = binding.settingsContent

        return buildList {
            addAll(content.videoOptions.getFocusableVisibleChildren())
            addAll(content.audioOptions.getFocusableVisibleChildren())
            addAll(content.subtitleOptions.getFocusableVisibleChildren())

            content.subtitleSizeRow.also {
                if (it.isShown) add(it)
            }
        }
    }

    // IDEA: focus first settings item
    fun focusFirstSettingsItem() {
        val focusables = collectSettingsFocusables()
        // With no focusable option, nothing is scrolled.
        val firstItem = focusables.firstOrNull() ?: return
        scrollToViewDeferred(firstItem)
    }

    // IDEA: scroll to view deferred
    fun scrollToViewDeferred(target: View) {
        // The scroll runs from a posted DispatchRunnable2, after the pending layout.
        binding.settingsContent.settingsScrollView.post(
            DispatchRunnable2(this, 7, target)
        )
    }

    // IDEA: scroll into viewport
    fun scrollIntoViewport(target: View?) {
        // Adds up each view's top along the parent chain to get the target's offset inside the
        // scroll view, then scrolls so the target sits 48dp below the top edge.
        val scroll = binding.settingsContent.settingsScrollView
        var offset = 0
        var current: View? = target
        while (current != null && current !== scroll) {
            offset += current.top
            current = current.parent as? View
        }
        // Example: tops of 300 and 40 give 340, and at density 2 the scroll goes to 340 - 96 =
        // 244; a negative result clamps to 0.
        val scrollPos = offset - 48.dpToPx()
        scroll.smoothScrollTo(0, scrollPos.coerceAtLeast(0))
    }

    // IDEA: dp to px
    fun Int.dpToPx(): Int = (this * activity.resources.displayMetrics.density).toInt()

    // IDEA: get adapter position of
    fun RecyclerView.getAdapterPositionOf(view: View?): Int =
        view?.let(this::findContainingItemView)?.let(this::getChildViewHolder)?.bindingAdapterPosition
            ?.takeIf { it != RecyclerView.NO_POSITION } ?: 0

    // IDEA: link settings focus
    fun linkSettingsFocus() {
        // Chains the settings items vertically in collect order; the first item's up and the last
        // item's down point at themselves, and left and right always stay put, so focus cannot
        // leave the panel.
        if (!activity.isActivityUsable()) return
        val items = collectSettingsFocusables()
        items.forEachIndexed { index, item ->
            item.nextFocusUpId = items.getOrNull(index - 1)?.id ?: item.id
            item.nextFocusDownId = items.getOrNull(index + 1)?.id ?: item.id
            item.nextFocusLeftId = item.id
            item.nextFocusRightId = item.id
        }
    }

    // IDEA: is descendant of
    fun View.isDescendantOf(ancestor: View): Boolean {
        // Starts at the view itself, so a view counts as its own descendant; reaching a parent
        // that is not a View ends the walk with false.
        var current: View? = this
        while (current != null) {
            if (current === ancestor) return true
            current = current.parent as? View
        }
        return false
    }

    // IDEA: get focusable visible children
    fun ViewGroup.getFocusableVisibleChildren(): List<View> = (0 until childCount).map(::getChildAt).filter { it.isFocusable && it.isShown }
}
