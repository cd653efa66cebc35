/*
 * Shows a browsable series catalogue: a category list on the left and a poster grid that is filled
 * in pages, with an optional search overlay. onCreate checks the login, builds the preference
 * stores and the ContentHub, sizes the views, wires the adapters and listeners, then launches
 * SeriesLoader in lifecycleScope. Loaded content comes in through updateState, which refills the
 * category list and calls selectCategory to filter, search and page the grid, then recompute the
 * category counts. dispatchKeyEvent steers D-pad focus between the category rows, the grid, the
 * search button and the nav rail, and tells a click from a hold on the Enter keys.
 * favoritesListener is registered in CatalogSync.seriesCallbacks between onStart and onStop.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding

import app.core.AppPrefs
import app.core.BackPressHandler
import androidx.lifecycle.lifecycleScope
import app.core.CancellableHelper
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.core.CatalogChangeListener
import app.core.CatalogSync
import app.core.CloseableHelper
import app.core.ContentHub
import app.core.ContentType
import app.core.EditorActionHandler
import app.core.EmptyLists
import app.core.FavoritesStore
import app.core.InfiniteScrollListener
import app.core.IntegerCallbackHolder
import app.core.NavRailController
import app.core.PagedAdapter
import app.core.SeriesCategory
import app.core.SeriesCategoryType
import app.core.SeriesClickListener
import app.core.SeriesContent
import app.core.SeriesFocusListener
import app.core.SeriesFocusRunnable
import app.core.SeriesInfoLoader
import app.core.SeriesItem
import app.core.SeriesItemCallback
import app.core.SeriesLoader
import app.core.SeriesSortComparator
import app.core.SeriesViewTask
import app.core.SidebarAnimator
import app.core.SpacingItemDecoration
import app.core.ViewActionRunnable
import app.core.ViewFinder
import app.core.ViewTextWatcher

/**
 * Series browser with a category sidebar and a poster grid.
 */
class SeriesActivity : LatinChannelActivity() {

    // -- Core state --

   lateinit var binding: ActivitySeriesBinding
    /**
     * Built in onCreate; selectCategory and updateCategoryCounts cast its callback to
     * FavoritesStore and its settings to AppPrefs, so those casts depend on what is passed to
     * ContentHub.
     */
    @JvmField var seriesRepository: ContentHub? = null
    var sessionManager: AppPrefs? = null
    @JvmField var prefs: FavoritesStore? = null
    @JvmField var navRailController: NavRailController? = null
    @JvmField var categoryAdapter: IntegerCallbackHolder? = null
    @JvmField var seriesAdapter: PagedAdapter? = null
    /**
     * The content last given to updateState; it stays null until the first load, so selectCategory
     * returns early and the onStart/onResume reloads are skipped.
     */
    @JvmField var currentState: SeriesContent? = null
    /**
     * The list currently given to the grid adapter after the category filter and the search; when
     * it is empty, the empty message replaces the grid.
     */
    var visibleSeries: List<SeriesItem> = EmptyLists.empty
    /**
     * The selected category index; it is kept across reloads and clamped only in the adapter's
     * copy.
     */
    @JvmField var selectedIndex = 0

    /**
     * Fallback row for up/down moves in the category list, used when focusedIndex() finds no
     * focused row.
     */
    var focusedPosition = 0

    // -- Nav rail refs --

    var railAnimator: SidebarAnimator? = null
    /**
     * Starts true, so setNavExpanded(true) does nothing until the rail has been collapsed once.
     */
    @JvmField var navRailExpanded = true

    // -- Guard flags --

    var initialSelectionDone = false
    /**
     * Set to true just before focus is sent back to a category row, from the grid's left edge or
     * from selectDefaultCategory.
     */
    @JvmField var focusRequested = false
    /**
     * Set on the first down press of up/down while focus is in the category list; the matching
     * key-up is then consumed and the flag is cleared.
     */
    var suppressCategoryDirectionalArrowKeyUp = false

    // -- Focus/focusability saved states --

    @JvmField var focusPending = false
    /**
     * Focusability values that hideSearch restores to the grid, the category list and the rail
     * when focusPending is set.
     */
    @JvmField var gridFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    @JvmField var categoryFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    @JvmField var navFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

    // -- Search overlay refs --

    @JvmField var searchQuery = ""

    // -- Click / hold state --

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The task posted longPressDelayMs after an Enter press; it is removed on release and in
     * onDestroy so it cannot run later.
     */
    @JvmField var keyRepeatRunnable: SeriesViewTask? = null
    /**
     * True from the first Enter/center down on a card until the matching up.
     */
    var keyHeld = false
    /**
     * Key code of the held key; a release of any other key does not end the hold. -1 means no key
     * is held.
     */
    var heldKeyCode = -1
    /**
     * The card that was focused when the hold began; on a short press it receives performClick.
     */
    @JvmField var pendingKeyView: View? = null
    /**
     * Read and cleared on release; when it is true, the release does not click.
     */
    @JvmField var longPressFired = false
    val longPressDelayMs = 400L

    // -- Favorites listener --

    val favoritesListener = CatalogChangeListener(this)

    /**
     * The stores and the repository are built before the login check; when no one is logged in,
     * the method opens LoginActivity and returns before binding is inflated, so none of the later
     * setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = AppPrefs(this, 3)
        prefs = FavoritesStore(this, ContentType.SERIES)
        seriesRepository = ContentHub(sessionManager!!, prefs!!, AppPrefs(this, 0), this)
        if (sessionManager?.isLoggedIn() != true) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        binding = ActivitySeriesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val res = resources
        CancellableHelper.applyHeaderSizing(binding.seriesHeader, res)

        // The rail starts at its collapsed width, and both widths are stored as a Pair in the
        // rail's tag for code that reads the tag later.
        val railCollapsedWidthPx = res.getDimensionPixelSize(R.dimen.home_nav_rail_collapsed)
        val railExpandedWidthPx = res.getDimensionPixelSize(R.dimen.home_nav_rail_expanded)
        binding.homeNavRail.let { rail ->
            rail.rootView.let { v ->
                v.layoutParams = v.layoutParams.apply { width = railCollapsedWidthPx }
                v.tag = Pair(railCollapsedWidthPx, railExpandedWidthPx)
            }

            // Show the profile avatar on the nav rail
            rail.railProfileAvatar.visibility = android.view.View.VISIBLE
        }

        // Sidebar width depends on the screen size.
        run {
            val sidebarW = binding.sidebarContainer
            sidebarW.layoutParams = sidebarW.layoutParams.apply {
                // The sidebar is 248dp on large screens and 220dp otherwise, converted to pixels.
                width = CancellableHelper.dpToPx(res, if (CancellableHelper.isLargeScreen(res)) 248f else 220f)
            }
            val d = res.displayMetrics.density
            // At density 2.0 this gives 12px left and right, 28px top and 10dp, that is 20px, at
            // the bottom.
            val h = (6f * d).toInt()
            binding.categoryList.setPadding(h, (14f * d).toInt(), h, (10f * d).toInt())
        }

        // Grid padding and spacing, empty-message text size and search dialog sizing.
        run {
            val g = binding.seriesGrid
            val pad = (8f * res.displayMetrics.density).toInt()
            g.setPadding(pad, pad, pad, pad)
            // The 8dp gap is rounded to whole pixels, for example 12px at density 1.5.
            g.addItemDecoration(SpacingItemDecoration((8f * res.displayMetrics.density).roundToInt(), 0))
            val emptyPx = CloseableHelper.scaledTextSize(res, 16)
            binding.emptyMessage.apply {
                setIncludeFontPadding(false)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyPx)
            }
            // The first child of the search overlay is treated as the dialog card that gets sized.
            val dialogCard = binding.searchOverlay.getChildAt(0)
            CloseableHelper.applySearchDialogSizing(dialogCard, binding.searchTitle, binding.searchInput, res)
        }

        railAnimator = SidebarAnimator(binding.sidebarContainer, binding.loadingOverlay, binding.categoryList, resources)

        navRailController = NavRailController(this, binding.homeNavRail, sessionManager!!, 4)
        navRailController!!.setupListeners()
        // Must come after navRailController is assigned, because setSidebarVisible dereferences it
        // with !!.
        setSidebarVisible(true)
        binding.seriesHeader.searchButton.setOnClickListener(SeriesClickListener(this, 0))
        binding.seriesHeader.searchButton.nextFocusDownId = binding.seriesGrid.id
        // Pointing up at itself keeps an up press on the search button from leaving it.
        binding.seriesHeader.searchButton.nextFocusUpId = binding.seriesHeader.searchButton.id

        categoryAdapter = IntegerCallbackHolder(SeriesItemCallback(this, 0))
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = categoryAdapter
        // On TV the list itself does not take focus, so focus lands on its rows.
        if (ViewFinder.isTv(this)) {
            binding.categoryList.isFocusable = false
            binding.categoryList.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        // The favorite check is passed as a function reference, so the adapter asks the
        // FavoritesStore each time.
        seriesAdapter = PagedAdapter(prefs!!::isFavorite, SeriesItemCallback(this, 1))

        val refH = getResources().configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
        // 5 columns in TV UI mode, 4 otherwise; the same count goes to InfiniteScrollListener so
        // its paging matches the grid.
        val refSpanCount = if (refH == Configuration.UI_MODE_TYPE_TELEVISION) 5 else 4
        binding.seriesGrid.layoutManager = GridLayoutManager(this, refSpanCount)
        binding.seriesGrid.adapter = seriesAdapter
        binding.seriesGrid.addOnScrollListener(InfiniteScrollListener(this, refSpanCount, 1))

        if (ViewFinder.isTv(this)) {
            binding.seriesGrid.isFocusable = false
            binding.seriesGrid.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            // On TV a second global focus listener (variant 0) is added next to the one registered
            // for all devices below.
            binding.root.getViewTreeObserver().addOnGlobalFocusChangeListener(SeriesFocusListener(this, 0))

        }

        // Search initializers
        binding.searchOverlay.setOnClickListener(SeriesClickListener(this, 1))
        binding.searchInput.addTextChangedListener(ViewTextWatcher(this, 3))
        // The keyboard shows a search action, and the no-extract flag stops the fullscreen editor
        // in landscape.
        binding.searchInput.imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        binding.searchInput.setOnEditorActionListener(EditorActionHandler(3, this))

        // Global focus listener
        binding.root.getViewTreeObserver().addOnGlobalFocusChangeListener(SeriesFocusListener(this, 1))

        // Always start in side-menu mode for series
        setSidebarVisible(true)

        CatalogSync.startCatalogSync(applicationContext)
        // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { SeriesLoader(this@SeriesActivity).load() }
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 11))
    }

    /**
     * Checks run in order: search overlay, manual up/down in the category list, list-end
     * consumption, right into the grid, up to the search button, left toward the rail, then the
     * Enter click/hold logic.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (binding.searchOverlay.visibility == View.VISIBLE) {
            // Only the release of Search/Enter closes the overlay; their down events still go
            // through super.
            if ((event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) &&
                event.action == KeyEvent.ACTION_UP) {
                hideSearch()
                return true
            }
            // Arrow presses while the overlay is shown pull focus back to the input before normal
            // dispatch.
            if (event.action == KeyEvent.ACTION_DOWN &&
                listOf(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT)
                    .contains(event.keyCode)) {
                val focused = currentFocus
                if (focused !== binding.searchInput) binding.searchInput.requestFocus()
            }
            return super.dispatchKeyEvent(event)
        }

        var handledByCategory = false

                if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        handledByCategory = suppressCategoryDirectionalArrowKeyUp
                        suppressCategoryDirectionalArrowKeyUp = false
                    } else if (event.action == KeyEvent.ACTION_DOWN) {
                        // The decision is made only on the first down, so auto-repeats keep moving
                        // through the list.
                        if (event.repeatCount == 0) {
                            suppressCategoryDirectionalArrowKeyUp = hasFocusWithin(binding.categoryList)
                        }
                        if (suppressCategoryDirectionalArrowKeyUp) {
                            val delta = if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) -1 else 1
                            val adapter = categoryAdapter
                            val size = adapter?.items?.size ?: 0
                            if (size != 0) {
                                // Read from actual focus, not stale focusedPosition
                                val currentPos = focusedIndex() ?: focusedPosition
                                // With 10 rows, row 9 focused and DOWN, newPos is coerced to 9, so
                                // nothing moves but the key is still consumed.
                                val newPos = (currentPos + delta).coerceIn(0, size - 1)
                                if (newPos != currentPos) {
                                    focusedPosition = newPos
                                    val list = binding.categoryList
                                    list.isFocusable = true
                                    // Grid cards are blocked from taking focus during the move;
                                    // they are unblocked at once when the row is already bound,
                                    // otherwise the list stays in this state while a
                                    // ViewActionRunnable is posted after the scroll.
                                    binding.seriesGrid.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                                    val vh = list.findViewHolderForAdapterPosition(newPos)
                                    if (vh != null) {
                                        vh.itemView.requestFocus()
                                    } else {
                                        list.requestFocus()
                                    }
                                    list.scrollToPosition(newPos)

                                    if (vh == null) {
                                        list.post(ViewActionRunnable(list, newPos, this, 6))
                                    } else {
                                        binding.seriesGrid.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                                    }
                                }

                                handledByCategory = true
                            }
                        }
                    }
                }

        if (handledByCategory) return true

        // True only for a down press with a category row focused, on UP at the first row or DOWN
        // at the last; such presses are consumed below instead of leaving the list.
        val upAtTopBoundary = run {
            if (event.action != KeyEvent.ACTION_DOWN) return@run false
            val focusInCat = hasFocusWithin(binding.categoryList)
                if (!focusInCat) return@run false
                val adapter = categoryAdapter ?: return@run false
                val currentIndex = focusedIndex() ?: return@run false
                val size = adapter.items.size
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> currentIndex <= 0
                    // The size - 1 >= 0 check keeps an empty list from counting as being at its
                    // end.
                    KeyEvent.KEYCODE_DPAD_DOWN -> size - 1 >= 0 && currentIndex >= size - 1
                    else -> false
                }
        }

        if (!upAtTopBoundary &&
            event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        ) {
            // Right moves from the categories into the grid only when some cards are loaded; the
            // grid is scrolled to the top and the focus task is posted so it runs after layout.
            if (hasFocusWithin(binding.categoryList) && seriesAdapter?.loadedCount ?: 0 > 0) {
                binding.seriesGrid.scrollToPosition(0)
                binding.seriesGrid.post(SeriesViewTask(this, 1))
                return true
            }
        }
        if (!upAtTopBoundary &&
            event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val focusedCard = findListItemView(currentFocus)
            if (focusedCard != null) {
                val pos = binding.seriesGrid.getChildAdapterPosition(focusedCard)
                val lm = binding.seriesGrid.layoutManager as? GridLayoutManager
                val spanCount = lm?.let { it.spanCount } ?: 1
                // With 5 columns, card 3 is in the top row and UP goes to the search button; card
                // 7 falls through to normal handling.
                if (pos != -1 && pos < spanCount) {
                    binding.seriesHeader.searchButton.requestFocus()
                    return true
                }
            }
        }
        if (!upAtTopBoundary &&
            event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // With the rail collapsed, LEFT from a category row selects rail section 4 instead of
            // moving focus.
            val railExpanded = navRailController!!.isExpanded()
            if (!railExpanded) {
                val focusInCat = hasFocusWithin(binding.categoryList)
                if (focusInCat) {
                    navRailController!!.selectSectionAt(4)
                    return true
                }
            }
            // If focus is in the grid, check if it's in the leftmost column
            val focusedCard = findListItemView(currentFocus)
            if (focusedCard != null) {
                val pos = binding.seriesGrid.getChildAdapterPosition(focusedCard)
                val lm = binding.seriesGrid.layoutManager as? GridLayoutManager
                val spanCount = lm?.let { it.spanCount } ?: 1
                // With 4 columns, positions 0, 4 and 8 are in the leftmost column, so LEFT expands
                // the rail and posts focus to the category list.
                if (pos != -1 && pos % spanCount == 0) {
                    focusRequested = true
                    if (ViewFinder.isTv(this)) {
                        binding.seriesGrid.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                    setNavExpanded(true)
                    binding.categoryList.post(SeriesViewTask(this, 2))
                    return true
                }
            }
        }

        // At either end of the category list the key is consumed.
        if (upAtTopBoundary) return true

        // Past this point, only Enter/center with a focused card, or a hold already in progress,
        // gets the click/hold handling; every other key goes to super.
        val enterKey = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER
        val focusedCard = findListItemView(currentFocus)
        if (!enterKey || focusedCard == null && !keyHeld) return super.dispatchKeyEvent(event)

        val h2 = mainHandler
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                // Only the first down starts a hold; repeats and second keys are ignored while a
                // hold is active.
                if (event.repeatCount == 0 && !keyHeld && focusedCard != null) {
                    keyHeld = true
                    heldKeyCode = event.keyCode
                    pendingKeyView = focusedCard
                    longPressFired = false
                    val lpr = SeriesViewTask(this, 5)
                    keyRepeatRunnable = lpr
                    h2.postDelayed(lpr, longPressDelayMs)
                }
            }
            KeyEvent.ACTION_UP -> {
                val cl = keyRepeatRunnable
                // Releasing the held key cancels the pending task and resets all hold state; the
                // card is clicked only if no long press was recorded.
                if (keyHeld && event.keyCode == heldKeyCode) {
                    if (cl != null) h2.removeCallbacks(cl)
                    keyRepeatRunnable = null
                    val view = pendingKeyView
                    val lpf = longPressFired
                    keyHeld = false
                    heldKeyCode = -1
                    pendingKeyView = null
                    longPressFired = false
                    if (!lpf && view != null) {
                        view.performClick()
                        return true
                    }
                }
            }
        }
        // Enter events that reach this point are consumed, so a card's click comes only from
        // performClick above.
        return true
    }

    /**
     * When the new series list equals the old one, only the category counts are refreshed.
     * Otherwise the categories are replaced and the grid is rebuilt for the selected category.
     */
    fun updateState(content: SeriesContent) {
        val old = currentState
        val sameData = old?.series == content.series

        currentState = content
        if (sameData) {
            updateCategoryCounts(content)
            return
        }

        categoryAdapter!!.let { a ->
            val currentIndex = selectedIndex
            val newItems = content.categories
            a.items = newItems

            val maxIndex = newItems.size - 1
            // With selectedIndex 7 and 5 categories, the adapter's index becomes 4, while
            // selectedIndex stays 7.
            val coercedIndex = currentIndex.coerceIn(0, if (maxIndex < 0) 0 else maxIndex)
            a.index = coercedIndex

            a.notifyDataSetChanged()
        }

        // In that case getOrNull(7) is null and the first category is shown; with no categories at
        // all, nothing is selected.
        val selectedCat = content.categories.getOrNull(selectedIndex) ?: content.categories.firstOrNull()
        if (selectedCat != null) selectCategory(selectedCat)
    }

    /**
     * Builds the grid list for a category, applies the search text, loads the first page into the
     * adapter and refreshes the counts.
     */
    fun selectCategory(category: SeriesCategory) {
        val state = currentState ?: return
        binding.seriesHeader.categoryTitle.text =
            category.label
        val filtered = when (category.type) {
            // ALL and RECENTLY_ADDED are re-sorted; FAVORITES keeps the catalogue order, and
            // RECENT keeps the stored id order, dropping ids no longer in the catalogue.
            SeriesCategoryType.ALL -> state.series.sortedWith(SeriesSortComparator(18))
            SeriesCategoryType.FAVORITES -> {
                val favoriteIds = ViewFinder.readStringList((seriesRepository!!.callback as FavoritesStore).prefs, "favorites_series").toSet()
                state.series.filter { s -> favoriteIds.contains(s.seriesId) }
            }
            SeriesCategoryType.RECENT -> {
                val recentIds = ViewFinder.readStringList((seriesRepository!!.callback as FavoritesStore).prefs, "recent_series")
                recentIds.mapNotNull { id -> state.series.firstOrNull { s -> s.seriesId == id } }
            }
            SeriesCategoryType.RECENTLY_ADDED -> {
                val recent = state.series.sortedWith(SeriesSortComparator(19))
                // The stored limit defaults to 30 and is clamped to 10..100, so a stored 500 shows
                // 100 series.
                val limit = (seriesRepository!!.settings as AppPrefs).prefs.getInt("recently_added_limit", 30).coerceIn(10, 100)
                recent.take(limit)
            }
            // An unknown or null category id gives an empty list.
            SeriesCategoryType.CATEGORY -> state.seriesByCategory[category.id.orEmpty()].orEmpty()
        }
        val finalList = if (searchQuery.isBlank()) {
            filtered
        } else {
            // Matching is a case-insensitive substring test on the title with the query trimmed,
            // so "  lost " matches "Lost Girl".
            val queryLower = searchQuery.trim().toString().lowercase()
            if (queryLower.length == 0) {
                filtered
            } else {
                val destination = java.util.ArrayList<SeriesItem>()
                for (s in filtered) {
                    if (s.title.lowercase().contains(queryLower, false)) {
                        destination.add(s)
                    }
                }
                destination
            }
        }

        visibleSeries = finalList

        val adapter = seriesAdapter!!
        adapter.items = finalList
        // Only the first page is marked loaded; with 12 results and a larger page size, all 12
        // show.
        adapter.loadedCount = Math.min(adapter.pageSize, finalList.size)
        adapter.notifyDataSetChanged()

        // Every selection returns the grid to the top.
        binding.seriesGrid.scrollToPosition(0)

        binding.emptyMessage.visibility =
            if (visibleSeries.isEmpty()) View.VISIBLE else View.GONE

        binding.seriesGrid.visibility =
            if (visibleSeries.isEmpty()) View.GONE else View.VISIBLE

        updateCategoryCounts(state)
    }

    /**
     * Rebuilds every category with its count and refills the category adapter, clamping the index
     * the same way updateState does.
     */
    fun updateCategoryCounts(state: SeriesContent) {
        val updated = ArrayList<SeriesCategory>(state.categories.size)
        for (cat in state.categories) {
            val updatedCat = when (cat.type) {
                SeriesCategoryType.ALL -> cat.withCount(state.series.size)
                SeriesCategoryType.FAVORITES -> {
                    val favoriteIds = ViewFinder.readStringList(prefs!!.prefs, "favorites_series")
                    // Only stored favorite ids that still exist in the catalogue are counted, so
                    // stale ids do not inflate the number.
                    cat.withCount(favoriteIds.count { f -> state.series.any { s -> s.seriesId == f } })
                }
                SeriesCategoryType.RECENT -> {
                    val recentIds = ViewFinder.readStringList(prefs!!.prefs, "recent_series")
                    cat.withCount(recentIds.count { f -> state.series.any { s -> s.seriesId == f } })
                }
                // Matches the take(limit) in selectCategory, so 20 series with a limit of 30 shows
                // 20.
                SeriesCategoryType.RECENTLY_ADDED -> cat.withCount(minOf((seriesRepository!!.settings as AppPrefs).prefs.getInt("recently_added_limit", 30).coerceIn(10, 100), state.series.size))
                SeriesCategoryType.CATEGORY -> cat.withCount((state.seriesByCategory[cat.id] ?: EmptyLists.empty).size)
            }
            updated.add(updatedCat)
        }
        categoryAdapter!!.let { a ->
            val currentIndex = selectedIndex
            a.items = updated
            val maxIndex = updated.size - 1
            val coercedIndex = currentIndex.coerceIn(0, if (maxIndex < 0) 0 else maxIndex)
            a.index = coercedIndex
            a.notifyDataSetChanged()
        }
    }


    /**
     * Walks up from the given view to the child whose direct parent is the grid, which is the card
     * root; it returns null for a null view or for focus outside the grid.
     */
    fun findListItemView(child: View?): View? {
        var currentView = child
        while (currentView != null) {
            if (currentView.parent == binding.seriesGrid) return currentView
            currentView = currentView.parent as? View
        }
        return null
    }

    // Whether the current focus is the given group or lies inside it
    fun hasFocusWithin(group: ViewGroup): Boolean {
        // Without any focus, the loop never runs and the result is false.
        var view = currentFocus
        while (view != null) {
            if (view === group) return true
            view = view.parent as? View
        }
        return false
    }

    fun setSidebarVisible(visible: Boolean) {
        // While the overlay is visible, the rail logo is hidden.
        binding.loadingOverlay.visibility = if (visible) View.VISIBLE else View.GONE
        val rail = navRailController!!
        rail.logoHidden = visible
        rail.updateLogo()
    }

    fun hideSearch() {
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before the overlay is removed.
        im.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        binding.searchOverlay.visibility = View.GONE

        // Focus state is restored only when focusPending is set: the three saved focusability
        // values are put back, the search button is made focusable again and it receives focus.
        if (focusPending) {
            focusPending = false
            binding.seriesGrid.descendantFocusability = gridFocusability
            binding.categoryList.descendantFocusability = categoryFocusability
            binding.homeNavRail.rootView.descendantFocusability = navFocusability
            
            binding.seriesHeader.searchButton.isFocusable = true
            binding.seriesHeader.searchButton.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after the first content has loaded; returning from another activity runs both
        // onStart and onResume, so each launches its own SeriesInfoLoader.
        if (seriesRepository != null && currentState != null) {
            lifecycleScope.launch { SeriesInfoLoader(this@SeriesActivity).load() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so the listener is attached only while the
        // activity is started.
        CatalogSync.seriesCallbacks.add(favoritesListener)
        if (seriesRepository != null && currentState != null) {
            lifecycleScope.launch { SeriesInfoLoader(this@SeriesActivity).load() }
        }
    }

    override fun onStop() {
        CatalogSync.seriesCallbacks.remove(favoritesListener)
        super.onStop()
    }

    override fun onDestroy() {
        // Removes a pending long-press task, then clears the animator field before cancelling the
        // animator.
        keyRepeatRunnable?.let { mainHandler.removeCallbacks(it) }
        railAnimator?.let { rail ->
            val m = rail.animator
            rail.animator = null
            (m as ValueAnimator?)?.cancel()
        }
        super.onDestroy()
    }

    // Helper to get the current focused category row index by walking up the view hierarchy
    fun focusedIndex(): Int? {
        // Returns null when focus is not inside a category row or the row has no adapter position.
        var view = currentFocus
        while (view != null) {
            val parent = view.parent
            if (parent == binding.categoryList) {
                val pos = binding.categoryList.getChildAdapterPosition(view)
                return if (pos != -1) pos else null
            }
            view = parent as? View
        }
        return null
    }

    /**
     * Expand or collapse the nav rail. While expanded the grid adapter shows all items;
     * on collapse the previously focused grid position is posted back to the grid.
     */
    fun setNavExpanded(expanded: Boolean) {
        // Repeated calls with the same state do nothing.
        if (navRailExpanded == expanded) return
        navRailExpanded = expanded
        railAnimator!!.setExpanded(expanded)

        if (expanded) {
            val adapter = seriesAdapter
            if (adapter != null && !adapter.railExpanded) {
                adapter.railExpanded = true
                adapter.notifyDataSetChanged()
            }
        } else {
            val focused = currentFocus
            val focusedCard = findListItemView(focused)
            // The focused card's position is read before notifyDataSetChanged rebinds the cards,
            // so focus can be restored to it afterwards.
            val pos = focusedCard?.let { binding.seriesGrid.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
            
            val adapter = seriesAdapter
            if (adapter != null && adapter.railExpanded) {
                adapter.railExpanded = false
                adapter.notifyDataSetChanged()
            }
            if (pos != RecyclerView.NO_POSITION) {
                // Focus is restored to that position through a posted task, after the grid has
                // relaid out.
                binding.seriesGrid.post(SeriesFocusRunnable(this, pos, 0))
            }
        }
    }

    companion object {
        const val defaultMode = 0
        const val textType = 0

        /**
         * Runs once per activity, only on TV and only after the category adapter has items. It
         * picks the ALL category, or index 0 when there is no ALL category or no state, since
         * indexOfFirst returns -1 when nothing matches. It then shows that category, expands the
         * rail and posts focus to that row.
         */
        fun selectDefaultCategory(activity: SeriesActivity) {
            if (activity.initialSelectionDone) return
            if (!ViewFinder.isTv(activity)) return

            val categoryList = activity.categoryAdapter ?: return
            val items = categoryList.items
            if (items.isEmpty()) return
            activity.initialSelectionDone = true

            val state = activity.currentState
            
            val allIdx = state?.categories?.indexOfFirst { category ->
                category.type == SeriesCategoryType.ALL
            } ?: 0

            val targetIndex = if (allIdx >= 0) allIdx else 0
            activity.selectedIndex = targetIndex
            categoryList.select(targetIndex)

            state?.categories?.let { categories ->
                categories.getOrNull(targetIndex)?.let { category ->
                    activity.selectCategory(category)
                }
            }

            activity.focusRequested = true
            // navRailExpanded starts true, so this call only takes effect when the rail has been
            // collapsed before.
            activity.setNavExpanded(true)
            activity.binding.categoryList.post(SeriesFocusRunnable(activity, targetIndex, 2))
        }
    }
}
