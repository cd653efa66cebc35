/*
 * Runs several live players on one screen. applyLayout first frees the old cells through
 * releaseCells, then builds one cell with its own player for each slot of the chosen LayoutType.
 * The cells are placed again through a posted task whenever the container changes size.
 * loadChannels fills channels in the background, playInCell starts a channel in a cell, and
 * updateFocusedCell moves the sound with the focus. onStart and onStop resume and pause the cells,
 * and onDestroy releases them.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import app.core.ActionRunnable
import app.core.AppPrefs
import app.core.CatalogHelper
import app.core.CatalogSync
import app.core.CellState
import app.core.ChannelEntry
import app.core.ClickDispatcher
import app.core.ConfirmDialog
import app.core.ContentHub
import app.core.FocusChangeListener
import app.core.LayoutAction
import app.core.LayoutType
import app.core.PlayerFactory
import app.core.PreferencesStore
import app.core.TvContent
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMultiscreenBinding
import com.quarobex.latinchanneltviptvboxOne.databinding.ItemMultiscreenCellBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Two to four live channels at once. Each cell of the chosen layout has its own player; an empty
 * cell opens the channel picker (categories, then channels). Only the focused cell is heard.
 * Menu opens the layout picker again.
 */
class MultiScreenActivity : LatinChannelActivity() {
    lateinit var cellContainer: FrameLayout
    lateinit var session: AppPrefs
    lateinit var contentHub: ContentHub

    /**
     * One entry per cell of the current layout, in cell order; layoutCell, playInCell and
     * focusedIndex all use this index.
     */
    @JvmField val cells = ArrayList<CellState>()
    @JvmField var layoutType = LayoutType.GRID_2X2
    @JvmField var focusedIndex = 0
    /**
     * Null until loadChannels succeeds.
     */
    @JvmField var channels: TvContent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = AppPrefs(this, 3)
        // A logged-out user leaves before cellContainer is set; onDestroy checks for that.
        if (!session.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        contentHub = ContentHub(session, PreferencesStore(this), AppPrefs(this, 0), this)
        val root = layoutInflater.inflate(R.layout.activity_multiscreen, null)
        ActivityMultiscreenBinding.bind(root)
        setContentView(root)
        cellContainer = root.findViewById(R.id.cellContainer)
        // A new container size (rotation, window resize) lays the cells out again.
        cellContainer.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                // Posted rather than run inside the layout listener, so the cells get their new
                // params after this layout pass.
                cellContainer.post(ActionRunnable(17, this))
            }
        }
        cellContainer.viewTreeObserver.addOnGlobalFocusChangeListener(FocusChangeListener(this, 0))
        applyLayout(layoutType)
        lifecycleScope.launch { loadChannels() }
        // The layout picker opens at once; until a layout is chosen, the default layout's cells
        // stay in place.
        ConfirmDialog(this, LayoutAction(this)).show()
    }

    /** The live catalog: the cached one when there is one, else loaded; hidden categories left out. */
    suspend fun loadChannels() {
        // The key has the same form as the home cache key: the trimmed, lower-case server URL and
        // username joined by "|".
        val key = session.getServerUrl()?.trim().orEmpty().lowercase(Locale.ROOT) + "|" +
            session.getUsername().trim().lowercase(Locale.ROOT)
        // The cached catalog is read on the IO dispatcher, and a null result loads the catalog
        // instead; any failure returns early and leaves channels as it was.
        val content = runCatching {
            withContext(Dispatchers.IO) { CatalogHelper(this@MultiScreenActivity, 1).loadTv(key) }
                ?: CatalogSync.loadTv(this@MultiScreenActivity, false)
        }.getOrNull() ?: return
        channels = contentHub.filterTv(content)
    }

    /** Rebuilds the cells for the layout: one player per cell, all empty, the first focused. */
    fun applyLayout(type: LayoutType) {
        // The old players are released first, so switching layouts does not leave them playing.
        releaseCells()
        layoutType = type
        for (index in 0 until type.cellCount) {
            ItemMultiscreenCellBinding.inflate(layoutInflater, cellContainer, true)
            // inflate attached the cell, so it is the container's last child.
            val cellView = cellContainer.getChildAt(cellContainer.childCount - 1)
            val playerView = cellView.findViewById<PlayerView>(R.id.cellPlayerView)
            val player = PlayerFactory.createPlayer(this)
            playerView.player = player
            cellView.findViewById<TextView>(R.id.cellChannelName).text = getString(R.string.multiscreen_pick_channel)
            // The click handler carries the index of its cell.
            cellView.setOnClickListener(ClickDispatcher(index, 0, this))
            cells.add(CellState(cellView, playerView, player))
        }
        focusedIndex = 0
        cellContainer.post(ActionRunnable(17, this))
        cells.firstOrNull()?.cellView?.requestFocus()
        // Sets the volumes at once: cell 0 is heard and the rest are muted.
        updateFocusedCell()
    }

    /** Places cell i at (x, y) with the given size inside the container. */
    fun layoutCell(index: Int, x: Int, y: Int, width: Int, height: Int) {
        // An index outside the current layout is ignored.
        val cell = cells.getOrNull(index) ?: return
        val params = FrameLayout.LayoutParams(width, height)
        params.leftMargin = x
        params.topMargin = y
        cell.cellView.layoutParams = params
    }

    /** The focused cell is highlighted and heard; the others play muted. */
    fun updateFocusedCell() {
        cells.forEachIndexed { index, cell ->
            val focused = index == focusedIndex
            cell.cellView.isSelected = focused
            cell.player.volume = if (focused) 1f else 0f
        }
    }

    /** Plays the channel's live URL in the cell. */
    fun playInCell(index: Int, channel: ChannelEntry) {
        val cell = cells.getOrNull(index) ?: return
        cell.channel = channel
        cell.cellView.findViewById<TextView>(R.id.cellChannelName).text = channel.name
        cell.player.setMediaItem(MediaItem.fromUri(contentHub.buildStreamUrl(channel)))
        cell.player.prepare()
        cell.player.playWhenReady = true
        // Keeps a newly started cell muted unless it has the focus.
        updateFocusedCell()
    }

    fun releaseCells() {
        for (cell in cells) {
            // The view lets go of the player before the player is released.
            cell.playerView.player = null
            // The factory's cached player is cleared only if it is this cell's player; any other
            // is left untouched.
            PlayerFactory.cachedPlayer.compareAndSet(cell.player, null)
            cell.player.release()
            cellContainer.removeView(cell.cellView)
        }
        cells.clear()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ConfirmDialog(this, LayoutAction(this)).show()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Only cells showing a channel restart; empty cells have no media.
        cells.forEach { if (it.channel != null) it.player.playWhenReady = true }
    }

    override fun onStop() {
        cells.forEach { it.player.playWhenReady = false }
        super.onStop()
    }

    override fun onDestroy() {
        // Skipped when onCreate left for login before the container was set.
        if (::cellContainer.isInitialized) releaseCells()
        super.onDestroy()
    }
}
