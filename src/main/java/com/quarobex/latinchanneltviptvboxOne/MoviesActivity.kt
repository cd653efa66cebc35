/*
 * Shows a movie catalog as a paged grid with a category sidebar, a search overlay and a
 * collapsible navigation rail, and drives all of them by remote-control keys. Assigning catalog
 * fills the category adapter and calls applyCategory, which filters the movies by category type
 * and searchQuery and resets the paged movie adapter. onCreate checks login first, builds views
 * and adapters, then launches loadMoviesJob; onStart and onStop add and remove the CatalogSync
 * listener. dispatchKeyEvent decides, in a fixed order, whether search, category, grid-edge, rail
 * or long-press handling takes a key before the default dispatch.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.animation.ValueAnimator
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

import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding

import app.core.AppPrefs
import app.core.CallbackRegistry
import androidx.lifecycle.lifecycleScope
import app.core.CancellableHelper
import kotlinx.coroutines.launch
import app.core.CatalogHelper
import app.core.CatalogSync
import app.core.CloseableHelper
import app.core.ContentHub
import app.core.ContentType
import app.core.EditorActionHandler
import app.core.FavoritesStore
import app.core.MoviesFocusListener
import app.core.InfiniteScrollListener
import app.core.IntegerCallbackHolder
import app.core.ItemComparator
import app.core.BackPressHandler
import app.core.LiveCategory
import app.core.LiveCategoryType
import app.core.LiveStream
import app.core.MoviesClickListener
import app.core.MoviesFocusRunnable
import app.core.MoviesSearchLambda
import app.core.MoviesViewTask
import app.core.MovieContent
import app.core.MoviesListener
import app.core.loadMovies
import app.core.loadMoviesJob
import app.core.NavRailController
import app.core.PagedAdapter
import app.core.PendingState
import app.core.SidebarAnimator
import app.core.SpacingItemDecoration
import app.core.ViewActionRunnable
import app.core.ViewFinder
import app.core.ViewTextWatcher

import kotlin.math.min

class MoviesActivity : LatinChannelActivity() {
    lateinit var binding: ActivityMoviesBinding
    lateinit var moviesController: ContentHub
    /**
     * Movies currently shown after category and search filtering; its emptiness decides whether
     * the empty message or the grid is visible.
     */
    var filteredMovies: List<LiveStream> = emptyList()
    lateinit var movieAdapter: PagedAdapter
    lateinit var categoryAdapter: IntegerCallbackHolder
    /**
     * Set to true before focus moves from the grid's first column to the category list, and by
     * applyInitialSelection.
     */
    @JvmField var restoreGridFocus = false
    /**
     * Fallback row used when getFocusedCategoryIndex cannot resolve the focused category row.
     */
    @JvmField var focusedCategoryIndex = 0
    /**
     * Captured on the first ACTION_DOWN of up or down and cleared on ACTION_UP, so the matching
     * release is swallowed only when the press began inside the category list.
     */
    @JvmField var categoryFocused = false
    /**
     * Clamped into the category adapter's range whenever categories are set, so a stale value
     * never selects past the end.
     */
    @JvmField var selectedCategoryIndex = defaultSectionIndex
    var initialCategorySelected = false
    /**
     * A blank value disables filtering; otherwise applyCategory does a case-insensitive substring
     * match.
     */
    @JvmField var searchQuery = ""
    /**
     * A single instance, so onStop removes the same object that onStart added.
     */
    val changeListener = MoviesListener(this)
    @JvmField var railExpanded = true
    lateinit var drawerController: NavRailController
    lateinit var railAnimator: SidebarAnimator
    val longPressDelayMs = 400L
    lateinit var sessionManager: AppPrefs
    lateinit var favoritesStore: FavoritesStore

    /**
     * Focusability values that closeSearch restores on the grid, the category list and the rail
     * when the overlay closes.
     */
    @JvmField var gridFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    @JvmField var categoryFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    @JvmField var railFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    @JvmField var searchActive = false
    /**
     * Long-press tracking for OK/Enter on a movie; all five fields are reset together when the
     * matching key is released.
     */
    var longPressPending = false
    var longPressKeyCode = -1
    @JvmField var longPressView: View? = null
    @JvmField var longPressHandled = false
    var longPressRunnable: MoviesViewTask? = null

    /**
     * Does nothing until a catalog exists. RECENT keeps the stored id order and drops ids no
     * longer in the catalog. RECENTLY_ADDED sorts with ItemComparator(11) and keeps a stored
     * limit, default 30, clamped to 10..100, so a stored 5 keeps 10 and 250 keeps 100. A PROVIDER
     * category with a null id is looked up under the empty key.
     */
    fun applyCategory(category: LiveCategory) {
        val state = catalog ?: return
        binding.moviesHeader.categoryTitle.text = category.name
        val controller = moviesController
        var movies = when (category.type) {
            LiveCategoryType.ALL -> state.movies
            LiveCategoryType.FAVORITES -> {
                // Favourite ids go into a set for the membership test; the result keeps catalog
                // order, not favourite order.
                val favoriteIds = PendingState.readStringList(controller.getFavoritesStore().prefs, "favorites_movies").toSet()
                state.movies.filter { it.id in favoriteIds }
            }

            LiveCategoryType.RECENT -> PendingState.readStringList(controller.getFavoritesStore().prefs, "recent_movies")
                .mapNotNull { id -> state.movies.firstOrNull { it.id == id } }

            LiveCategoryType.RECENTLY_ADDED -> state.movies.sortedWith(ItemComparator(11))
                .take((controller.settings as AppPrefs).prefs.getInt("recently_added_limit", 30).coerceIn(10, 100))

            LiveCategoryType.PROVIDER -> state.moviesByCategory[category.id ?: ""] ?: emptyList()
        }

        // The query is trimmed and lowercased, so "  Rocky " matches "ROCKY II".
        if (!searchQuery.isBlank()) {
            val query = searchQuery.trim().lowercase()
            if (query.isNotEmpty()) {
                movies = movies.filter { stream -> stream.name.lowercase().contains(query) }
            }
        }

        filteredMovies = movies
        // The adapter restarts at its first page: with a page size of 40 and 25 matches it shows
        // 25, with 100 matches it shows 40.
        movieAdapter.let { adapter ->
            adapter.items = movies
            adapter.visibleCount = min(adapter.pageSize, movies.size)
            adapter.notifyDataSetChanged()
        }
        // The list was replaced, so the grid returns to the top instead of keeping an offset from
        // the old list.
        binding.moviesGrid.scrollToPosition(0)
        binding.emptyMessage.visibility = if (filteredMovies.isEmpty()) View.VISIBLE else View.GONE
        binding.moviesGrid.visibility = if (filteredMovies.isEmpty()) View.GONE else View.VISIBLE
        // Counts are recomputed on each apply so favourite and recent totals follow the preference
        // lists.
        updateCategoryCounts(state)
    }

    /**
     * The keyboard and overlay are hidden on every call, but focusability is restored only while
     * searchActive is true, so a second call changes nothing else.
     */
    fun closeSearch() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        binding.searchOverlay.visibility = View.GONE
        if (searchActive) {
            searchActive = false
            binding.moviesGrid.descendantFocusability = gridFocusability
            binding.categoryList.descendantFocusability = categoryFocusability
            binding.homeNavRail.rootView.descendantFocusability = railFocusability
            // The button is made focusable again first, because requestFocus fails on a view that
            // cannot take focus.
            binding.moviesHeader.searchButton.isFocusable = true
            binding.moviesHeader.searchButton.requestFocus()
        }
    }

    /**
     * FAVORITES and RECENT count only stored ids still present in the catalog. RECENTLY_ADDED uses
     * the same clamped limit as applyCategory but never exceeds the catalog, so a limit of 30 with
     * 12 movies shows 12.
     */
    fun updateCategoryCounts(state: MovieContent) {
        val updatedCategories = state.categories.map { category ->
            val count = when (category.type) {
                LiveCategoryType.ALL -> state.movies.size
                LiveCategoryType.FAVORITES, LiveCategoryType.RECENT -> {
                    val ids = PendingState.readStringList(favoritesStore.prefs, if (category.type == LiveCategoryType.FAVORITES) "favorites_movies" else "recent_movies")
                    ids.count { id -> state.movies.any { it.id == id } }
                }

                LiveCategoryType.RECENTLY_ADDED -> min((moviesController.settings as AppPrefs).prefs.getInt("recently_added_limit", 30).coerceIn(10, 100), state.movies.size)
                LiveCategoryType.PROVIDER -> state.moviesByCategory[category.id].orEmpty().size
            }
            LiveCategory.withCount(category, count)
        }
        val adapter = categoryAdapter
        val selection = selectedCategoryIndex
        adapter.items = updatedCategories
        // Clamps the selection into range, so 7 with five categories becomes 4, and an empty list
        // gives 0.
        adapter.index = selection.coerceIn(defaultSectionIndex, (updatedCategories.size - 1).coerceAtLeast(defaultSectionIndex))
        adapter.notifyDataSetChanged()
    }

    /**
     * Comparing movie lists by equality, a catalog with unchanged movies only refreshes counts and
     * leaves the current filter alone. Otherwise the categories are replaced and the category at
     * selectedCategoryIndex, or the first one if that is out of range, is reapplied. The field is
     * stored before applyCategory runs because applyCategory reads catalog. Assigning null stores
     * null and stops.
     */
    var catalog: MovieContent? = null
        set(catalog) {
            val catalogChanged = field?.movies != catalog?.movies
            field = catalog
            if (catalog == null) return
            if (!catalogChanged) {
                updateCategoryCounts(catalog)
                return
            }
            val adapter = categoryAdapter
            val selection = selectedCategoryIndex
            adapter.items = catalog.categories
            adapter.index = selection.coerceIn(defaultSectionIndex, (catalog.categories.size - 1).coerceAtLeast(defaultSectionIndex))
            adapter.notifyDataSetChanged()
            (catalog.categories.getOrNull(selectedCategoryIndex) ?: catalog.categories.firstOrNull())?.let(::applyCategory)
        }

    /**
     * Walks from the focused view up the parent chain and returns true if this group is that view
     * or one of its ancestors; the walk ends at the first parent that is not a View.
     */
    fun ViewGroup.hasFocusWithin(): Boolean {
        var v: View? = currentFocus
        while (v != null) {
            if (v === this) return true
            val p = v.parent
            v = if (p is View) p else null
        }
        return false
    }

    /**
     * A repeated call with the same value is a no-op. When collapsing, the focused grid position
     * is read before notifyDataSetChanged rebinds the items, then a MoviesFocusRunnable is posted
     * with that position.
     */
    fun setRailExpanded(expanded: Boolean) {
        if (railExpanded == expanded) return
        railExpanded = expanded
        railAnimator.setExpanded(expanded)
        if (expanded) {
            if (!::movieAdapter.isInitialized) return
            val adapter = movieAdapter
            if (!adapter.railExpanded) {
                adapter.railExpanded = true
                adapter.notifyDataSetChanged()
            }
        } else {
            val focused = currentFocus
            val movieView = findMovieItemView(focused)
            val position = movieView?.let { binding.moviesGrid.getChildAdapterPosition(it) } ?: -1
            if (::movieAdapter.isInitialized && movieAdapter.railExpanded) {
                movieAdapter.railExpanded = false
                movieAdapter.notifyDataSetChanged()
            }
            if (position != -1) {
                binding.moviesGrid.post(MoviesFocusRunnable(this, position, 1))
            }
        }
    }

    /**
     * While the search overlay is visible, releasing search or enter closes it, and any
     * directional press pulls focus back to the search input before default dispatch. Otherwise
     * the checks below run in order, and the first that claims the key returns true.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (binding.searchOverlay.visibility == View.VISIBLE) {
            if ((event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.action == KeyEvent.ACTION_UP) {
                closeSearch()
                return true
            }
            // KEYCODE_DPAD_UP through KEYCODE_DPAD_RIGHT is the contiguous range of the four
            // directions.
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_RIGHT) {
                val focused = currentFocus
                val keepFocus = focused == binding.searchInput
                if (!keepFocus) {
                    binding.searchInput.requestFocus()
                }
            }
            return super.dispatchKeyEvent(event)
        }

        // Up and down inside the category list are handled here one row at a time instead of by
        // default focus search.
        var consumedCategoryNavigation = false
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.action == KeyEvent.ACTION_UP) {
                consumedCategoryNavigation = categoryFocused
                categoryFocused = false
            } else if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.repeatCount == 0) {
                    // Only the first press decides, so auto-repeats keep navigating the list even
                    // while focus changes during the move.
                    categoryFocused = binding.categoryList.hasFocusWithin()
                }
                if (categoryFocused) {
                    val direction = if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) -1 else 1
                    val count = if (::categoryAdapter.isInitialized) categoryAdapter.items.size else 0
                    if (count != 0) {
                        consumedCategoryNavigation = true
                        val current = getFocusedCategoryIndex() ?: focusedCategoryIndex
                        // Clamped to the list bounds: UP on row 0 gives 0, so nothing moves, but
                        // the key is still consumed.
                        val next = (current + direction).coerceIn(defaultSectionIndex, count - 1)
                        if (next != current) {
                            focusedCategoryIndex = next
                            binding.categoryList.isFocusable = true
                            // Blocks the grid's children from taking focus while the row changes.
                            binding.moviesGrid.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                            val holder = binding.categoryList.findViewHolderForAdapterPosition(next)
                            if (holder != null) {
                                holder.itemView.requestFocus()
                            } else {
                                binding.categoryList.requestFocus()
                            }
                            binding.categoryList.scrollToPosition(next)
                            if (holder == null) {
                                // If the target row is not laid out yet, focus parks on the list
                                // and a posted ViewActionRunnable handles the row after the
                                // scroll; the grid block is lifted here only when the row was
                                // found.
                                binding.categoryList.post(ViewActionRunnable(binding.categoryList, next, this, 5))
                            } else {
                                binding.moviesGrid.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            }
                        }
                    }
                }
            }
        }

        if (consumedCategoryNavigation) {
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            // UP on the first category row and DOWN on the last are consumed so focus cannot leave
            // the list vertically.
            val index = if (binding.categoryList.hasFocusWithin() && ::categoryAdapter.isInitialized) getFocusedCategoryIndex() else null
            if (index != null) {
                val count = categoryAdapter.items.size
                val outOfRange = if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) index <= 0 else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) count - 1 >= defaultSectionIndex && index >= count - 1 else false
                if (outOfRange) {
                    return true
                }
            }
        }

        // RIGHT from the categories goes to the first movie once the grid shows at least one item.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            val hasCategoryFocus = binding.categoryList.hasFocusWithin()
            if (hasCategoryFocus) {
                if (::movieAdapter.isInitialized && movieAdapter.visibleCount > 0) {
                    binding.moviesGrid.scrollToPosition(0)
                    binding.moviesGrid.post(MoviesViewTask(this, 0))
                    return true
                }
            }
        }

        // UP from the top grid row, positions 0 to 4 with five columns, goes to the search button.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val movieView = findMovieItemView(currentFocus)
            val position = movieView?.let { binding.moviesGrid.getChildAdapterPosition(it) } ?: -1
            val columnCount = (binding.moviesGrid.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            if (position != -1 && position < columnCount) {
                binding.moviesHeader.searchButton.requestFocus()
                return true
            }
        }

        // LEFT from the categories opens the drawer if it is closed. LEFT from the grid's first
        // column, such as position 10 with five columns, expands the rail and posts a move to the
        // categories; in TV mode the grid is first blocked from holding focus.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            val railVisible = drawerController.isOpen()
            if (!railVisible) {
                val hasCategoryFocus = binding.categoryList.hasFocusWithin()
                if (hasCategoryFocus) {
                    drawerController.open(3)
                    return true
                }
            }
            val movieView = findMovieItemView(currentFocus)
            val position = movieView?.let { binding.moviesGrid.getChildAdapterPosition(it) } ?: -1
            val columnIndex = position % ((binding.moviesGrid.layoutManager as? GridLayoutManager)?.spanCount ?: 1)
            if (position != -1 && columnIndex == 0) {
                restoreGridFocus = true
                if (ViewFinder.isTvMode(this)) {
                    binding.moviesGrid.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
                setRailExpanded(true)
                binding.categoryList.post(MoviesViewTask(this, 2))
                return true
            }
        }

        // OK/Enter on a movie: a delayed task marks a long press, a release before it clicks the item.
        val longPressCenter = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER
        // A non-OK key takes the default path. An OK key does too when no movie is focused, unless
        // a press is already pending, so its release still reaches the ACTION_UP branch below.
        val movieView = findMovieItemView(currentFocus)
        if (!longPressCenter || movieView == null && !longPressPending) {
            return super.dispatchKeyEvent(event)
        }

        when (event.action) {
            // Auto-repeats and a second press while one is pending start no new timer.
            KeyEvent.ACTION_DOWN -> if (event.repeatCount == 0 && !longPressPending && movieView != null) {
                longPressPending = true
                longPressKeyCode = event.keyCode
                longPressView = movieView
                longPressHandled = false
                val runnable = MoviesViewTask(this, 6)
                longPressRunnable = runnable
                handler.postDelayed(runnable, longPressDelayMs)
            }

            // Only the release of the key that started the press ends it. State is cleared before
            // performClick, and a press already marked handled ends with no click.
            KeyEvent.ACTION_UP -> if (longPressPending && event.keyCode == longPressKeyCode) {
                longPressRunnable?.let(handler::removeCallbacks)
                longPressRunnable = null
                val targetView = longPressView
                val isPressHandled = longPressHandled
                longPressPending = false
                longPressKeyCode = -1
                longPressView = null
                longPressHandled = false
                if (!isPressHandled && targetView != null) {
                    targetView.performClick()
                    return true
                }
            }
        }
        // Every other OK/Enter event that gets here is consumed, including repeats and releases of
        // a different key.
        return true
    }

    /**
     * Finds the category list's direct child that holds focus and returns its adapter position, or
     * null when focus is outside the list or the child has no position.
     */
    fun getFocusedCategoryIndex(): Int? {
        var v: View? = currentFocus
        while (v != null) {
            val parent = v.parent
            val isCategoryChild = parent == binding.categoryList
            if (isCategoryChild) {
                val index = binding.categoryList.getChildAdapterPosition(v).takeIf { it != -1 }
                return index
            }
            val p = v.parent
            v = if (p is View) p else null
        }
        return null
    }

    /**
     * Maps a focused view, even one nested inside an item, to the grid's direct child holding it;
     * returns null for focus outside the grid.
     */
    fun findMovieItemView(view: View?): View? {
        var v: View? = view
        while (v != null) {
            val parent = v.parent
            val isMovieChild = parent == binding.moviesGrid
            if (isMovieChild) {
                return v
            }
            val p = v.parent
            v = if (p is View) p else null
        }
        return null
    }

    /**
     * The loading overlay's visibility is switched together with the drawer's visibility, then the
     * drawer refreshes.
     */
    fun setNavRailVisible(visible: Boolean) {
        binding.loadingOverlay.visibility = if (visible) View.VISIBLE else View.GONE
        drawerController.let { controller ->
            controller.visible = visible
            controller.refresh()
        }
    }

    /**
     * The login check runs before inflation, so after finish() the binding, adapters and
     * railAnimator stay uninitialized, which is why onDestroy checks railAnimator.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = AppPrefs(this, 3)
        favoritesStore = FavoritesStore(this, ContentType.MOVIES)
        moviesController = ContentHub(sessionManager, favoritesStore, AppPrefs(this, 0), this)
        if (!sessionManager.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        binding = ActivityMoviesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val res = resources
        CancellableHelper.applyHeaderSizing(binding.moviesHeader, res)
        val collapsedRailWidth = res.getDimensionPixelSize(R.dimen.home_nav_rail_collapsed)
        val expandedRailWidth = res.getDimensionPixelSize(R.dimen.home_nav_rail_expanded)
        val rail = binding.homeNavRail
        // The rail starts at its collapsed width; both widths are kept as a pair on its tag.
        rail.rootView.layoutParams = rail.rootView.layoutParams.apply { width = collapsedRailWidth }
        rail.rootView.tag = Pair(collapsedRailWidth, expandedRailWidth)
        rail.railProfileAvatar.visibility = View.VISIBLE
        binding.sidebarContainer.layoutParams = binding.sidebarContainer.layoutParams.apply {
            // The sidebar is 248dp wide on large screens and 220dp elsewhere.
            width = CancellableHelper.dpToPx(res, if (CancellableHelper.isLargeScreen(res)) 248f else 220f)
        }
        binding.categoryList.setPadding(
            CancellableHelper.dpToPx(res, 6f),
            CancellableHelper.dpToPx(res, 14f),
            CancellableHelper.dpToPx(res, 6f),
            CancellableHelper.dpToPx(res, 10f)
        )
        val margin = CancellableHelper.dpToPx(res, 8f)
        binding.moviesGrid.setPadding(margin, margin, margin, margin)
        binding.moviesGrid.addItemDecoration(SpacingItemDecoration(CancellableHelper.dpToPx(res, 8f), 0))
        binding.emptyMessage.apply {
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_PX, CancellableHelper.textSizePx(res, 16))
        }
        CloseableHelper.applySearchDialogSizing(binding.searchOverlay.getChildAt(0), binding.searchTitle, binding.searchInput, res)
        railAnimator = SidebarAnimator(binding.sidebarContainer, binding.root.findViewById(R.id.moviesContentHost), binding.categoryList, getResources())
        drawerController = NavRailController(this, binding.homeNavRail, sessionManager, 3).also { controller ->
            controller.setupListeners()
        }
        setNavRailVisible(visible = true)
        binding.moviesHeader.searchButton.setOnClickListener(MoviesClickListener(this, 1))
        // DOWN from the search button goes to the grid; UP points back at the button itself.
        binding.moviesHeader.searchButton.nextFocusDownId = binding.moviesGrid.id
        binding.moviesHeader.searchButton.nextFocusUpId = binding.moviesHeader.searchButton.id

        categoryAdapter = IntegerCallbackHolder(MoviesSearchLambda(this, 0))
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = categoryAdapter
        // In TV mode the list itself cannot take focus, so focus lands on its rows.
        if (ViewFinder.isTvMode(this)) {
            binding.categoryList.isFocusable = false
            binding.categoryList.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        movieAdapter = PagedAdapter(favoritesStore::isFavorite, MoviesSearchLambda(this, 1))

        val uiModeManager = res.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
        // Five columns in television UI mode, four otherwise; the same count goes to
        // InfiniteScrollListener.
        val columns = if (uiModeManager == Configuration.UI_MODE_TYPE_TELEVISION) 5 else 4
        val gridLayoutManager = GridLayoutManager(this, columns)
        binding.moviesGrid.layoutManager = gridLayoutManager
        binding.moviesGrid.adapter = movieAdapter
        binding.moviesGrid.addOnScrollListener(InfiniteScrollListener(this, columns, 0))
        if (ViewFinder.isTvMode(this)) {
            binding.moviesGrid.isFocusable = false
            binding.moviesGrid.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(MoviesFocusListener(this, 1))
        }

        binding.searchOverlay.setOnClickListener(MoviesClickListener(this, 0))
        binding.searchInput.addTextChangedListener(ViewTextWatcher(this, 0))
        binding.searchInput.imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        binding.searchInput.setOnEditorActionListener(EditorActionHandler(0, this))

        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(MoviesFocusListener(this, 0))
        setNavRailVisible(true)
        CatalogSync.start(applicationContext)
        // The first load runs in lifecycleScope and is cancelled if the activity is destroyed.
        lifecycleScope.launch { loadMoviesJob() }
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 7))
    }

    override fun onDestroy() {
        // Removes a pending long-press task so it cannot run after destruction.
        longPressRunnable?.let(handler::removeCallbacks)
        if (::railAnimator.isInitialized) {
            val animator = railAnimator.animator as ValueAnimator?
            railAnimator.animator = null
            animator?.cancel()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only once a first catalog exists; the first load comes from loadMoviesJob in
        // onCreate.
        if (::moviesController.isInitialized && catalog != null) {
            lifecycleScope.launch { loadMovies() }
        }
    }

    override fun onStart() {
        super.onStart()
        // The sync listener stays registered only between onStart and onStop.
        CatalogSync.listeners.add(changeListener)
        if (::moviesController.isInitialized && catalog != null) {
            lifecycleScope.launch { loadMovies() }
        }
    }

    override fun onStop() {
        CatalogSync.listeners.remove(changeListener)
        super.onStop()
    }

    companion object {
        const val defaultSectionIndex = 0

        @JvmStatic
        fun applyInitialSelection(activity: MoviesActivity) {
            if (activity.initialCategorySelected || !ViewFinder.isTvMode(activity)) {
                return
            }
            if (!activity::categoryAdapter.isInitialized) {
                return
            }
            if (activity.categoryAdapter.items.isEmpty()) {
                return
            }

            val categories = activity.catalog?.categories.orEmpty()
            val initialIndex = categories.indexOfFirst { it.type == LiveCategoryType.ALL }
                .takeIf { it >= 0 }
                ?: defaultSectionIndex
            activity.initialCategorySelected = true
            activity.selectedCategoryIndex = initialIndex
            activity.categoryAdapter.select(initialIndex)
            activity.catalog?.categories?.getOrNull(initialIndex)?.let(activity::applyCategory)
            activity.restoreGridFocus = true
            activity.setRailExpanded(true)
            activity.binding.categoryList.post(MoviesFocusRunnable(activity, initialIndex, 2))
        }
    }
}
