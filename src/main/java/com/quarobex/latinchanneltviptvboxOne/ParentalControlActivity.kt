/*
 * Lets a logged-in user choose which live, movie and series categories to lock, and set or change
 * a parental PIN. onCreate first checks login, then wires the category list and tab buttons, and
 * then shows a PIN dialog before anything else. selectTab either shows the security panel or fills
 * the category list for one type. That list comes from categoryCache when it can, or else from
 * loadCategories, which runs fetchCategories off the main thread and hands the result to
 * showCategories. updateLockedCategories saves each lock change to session and turns parental
 * control on whenever any type has a lock.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPrefs
import app.core.CallbackRegistry
import app.core.CategoryAdapter
import app.core.IptvApi
import app.core.JsonUtils
import app.core.PinDialogResult
import app.core.PinResultHandler
import app.core.ScrollToPositionTask
import app.core.ParentalPinDialog
import app.core.TabClickListener
import app.core.CategoryItem
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityParentalControlBinding
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException

class ParentalControlActivity : LatinChannelActivity() {
    lateinit var binding: ActivityParentalControlBinding
    /**
     * apiClient gives the login state and server credentials that fetchCategories uses, while
     * session holds the PIN, the blocked category sets and the enabled flag.
     */
    lateinit var apiClient: AppPrefs
    lateinit var session: AppPrefs

    @JvmField
    val categoryAdapter = CategoryAdapter(this)
    /**
     * Keyed by "tv", "movies" and "series"; only successful fetches are stored, so a failed load
     * is tried again the next time its tab is selected.
     */
    val categoryCache = mutableMapOf<String, List<CategoryItem>>()

    // 1 = live TV, 2 = movies, 3 = series, 4 = security
    var selectedTab: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        apiClient = AppPrefs(this, 3)
        session = AppPrefs(this, 0)
        // Finishing before inflating means binding is never set on this path, and the return stops
        // any later line from reading it.
        if (!apiClient.isLoggedIn()) {
            finish()
            return
        }

        binding = ActivityParentalControlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.categoriesList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.categoriesList.adapter = categoryAdapter
        // The list itself takes no focus, so D-pad focus lands on its rows;
        // FOCUS_AFTER_DESCENDANTS gives the list focus only when no row can take it.
        binding.categoriesList.isFocusable = false
        binding.categoriesList.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // Pressing down on any of the three content tabs moves into the list; the security tab is
        // left out because it shows no list.
        listOf(
            binding.liveTab,
            binding.moviesTab,
            binding.seriesTab,
        ).forEach { it.nextFocusDownId = R.id.categoriesList }

        binding.liveTab.setOnClickListener(TabClickListener(this, 0))
        binding.moviesTab.setOnClickListener(TabClickListener(this, 1))
        binding.seriesTab.setOnClickListener(TabClickListener(this, 2))
        binding.securityTab.setOnClickListener(TabClickListener(this, 3))
        binding.updatePinButton.setOnClickListener(TabClickListener(this, 4))

        clearSearchFields()
        val pin = session.getParentalPin()
        // A non-blank stored PIN makes showPinDialog ask for the existing PIN, and a null or blank
        // PIN makes it set a new one.
        showPinDialog(!pin.isNullOrBlank(), PinResultHandler(5, this))
        onBackPressedDispatcher.addCallback(this, CallbackRegistry(this, 9))

    }

    /**
     * Tab 4 swaps in the security panel and resets the PIN fields; any other id is mapped through
     * JsonUtils.ordinalOf to a content type before its categories are shown.
     */
    fun selectTab(tabId: Int) {
        selectedTab = tabId
        binding.liveTab.isSelected = tabId == 1
        binding.moviesTab.isSelected = tabId == 2
        binding.seriesTab.isSelected = tabId == 3
        binding.securityTab.isSelected = tabId == 4
        val isSecurityTab = tabId == 4
        binding.securityPanel.visibility = if (isSecurityTab) View.VISIBLE else View.GONE
        binding.categoriesPanel.visibility = if (isSecurityTab) View.GONE else View.VISIBLE
        if (isSecurityTab) {
            clearSearchFields()
            return
        }

        when (JsonUtils.ordinalOf(tabId)) {
            0 -> {
                categoryAdapter.selectedType = "tv"
                // showCategories returns Unit, which is never null, so the elvis branch runs
                // loadCategories only on a cache miss.
                categoryCache["tv"]?.let { showCategories(it) } ?: loadCategories("tv")
            }
            1 -> {
                categoryAdapter.selectedType = "movies"
                categoryCache["movies"]?.let { showCategories(it) } ?: loadCategories("movies")
            }
            2 -> {
                categoryAdapter.selectedType = "series"
                categoryCache["series"]?.let { showCategories(it) } ?: loadCategories("series")
            }
            3 -> return
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun clearSearchFields() {
        // The old-PIN field is shown only when a non-blank PIN is stored, because there is nothing
        // to check when none is set.
        val hasPin = session.getParentalPin()?.isNotBlank() == true
        binding.oldPinInput.visibility = if (hasPin) View.VISIBLE else View.GONE
        binding.oldPinInput.setText("")
        binding.newPinInput.setText("")
        binding.confirmPinInput.setText("")
    }

    private fun loadCategories(type: String) {
        binding.categoriesStatus.visibility = View.VISIBLE
        binding.categoriesStatus.setText(R.string.settings_category_loading)
        binding.categoriesList.visibility = View.GONE
        // Emptying the adapter stops the previous type's rows from staying visible while the new
        // type loads.
        categoryAdapter.items = emptyList<CategoryItem>()
        categoryAdapter.notifyDataSetChanged()
        lifecycleScope.launch {
            val categories = try {
                withContext(Dispatchers.IO) { fetchCategories(this@ParentalControlActivity, type) }
            } catch (e: IOException) {
                null
            } catch (e: JSONException) {
                null
            }
            if (categories != null) categoryCache[type] = categories
            // If the user switched tabs during the fetch, selectedType no longer matches, so the
            // result is cached but not shown; a failed fetch shows the empty state.
            if (categoryAdapter.selectedType == type) showCategories(categories ?: emptyList())
        }
    }

    fun showCategories(categories: List<CategoryItem>) {
        if (categories.isEmpty()) {
            binding.categoriesStatus.setText(R.string.settings_category_empty)
            binding.categoriesStatus.visibility = View.VISIBLE
            binding.categoriesList.visibility = View.GONE
            categoryAdapter.items = emptyList<CategoryItem>()
            categoryAdapter.notifyDataSetChanged()
        } else {
            binding.categoriesStatus.visibility = View.GONE
            binding.categoriesList.visibility = View.VISIBLE
            categoryAdapter.items = categories
            categoryAdapter.notifyDataSetChanged()
        }
    }

    fun showPinDialog(hasPin: Boolean, onResult: (Boolean) -> Unit) {
        // Mode 2 asks for the existing PIN, mode 1 sets a new one
        val mode = if (hasPin) 2 else 1
        // The dialog gets the stored PIN to compare against, together with a result wrapper built
        // from the inverted hasPin flag.
        ParentalPinDialog(this, mode, session.getParentalPin(), PinDialogResult(!hasPin, this, onResult)).show()
    }

    companion object {
        @JvmStatic
        fun updateLockedCategories(position: Int, activity: ParentalControlActivity, type: String, locked: MutableSet<String>, category: CategoryItem, isUnlocking: Boolean) {
            val key = category.id
            if (isUnlocking) locked.remove(key) else locked.add(key)
            activity.session.setBlockedCategories(type, locked)
            val hasLocks = locked.isNotEmpty() || activity.session.getBlockedCategories(("tv")).isNotEmpty() || activity.session.getBlockedCategories("movies").isNotEmpty() || activity.session.getBlockedCategories("series").isNotEmpty()
            if (hasLocks) activity.session.setParentalControlEnabled(true)
            activity.categoryAdapter.notifyItemChanged(position)
            activity.binding.categoriesList.post(ScrollToPositionTask(position, 3, activity))
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fetchCategories(activity: ParentalControlActivity, type: String): ArrayList<CategoryItem> {
            // Any type other than "movies" or "series", "tv" included, asks for live categories.
            val action = when (type) {
                "movies" -> "get_vod_categories"
                "series" -> "get_series_categories"
                else -> "get_live_categories"
            }
            val serverUrl = activity.apiClient.getServerInfo()
            val serverFallback = activity.apiClient.getServerUrl()
            val username = activity.apiClient.getUsername()
            val text = IptvApi.fetchWithRetry(20000, 60000, IptvApi.buildPlayerApiUrl(serverUrl, serverFallback, username, activity.apiClient.getIptvPassword(), action)).trim()
            if (text.isEmpty()) throw IOException("Empty response")
            // Only a JSON array is accepted, and entries that are not objects are skipped.
            if (text.startsWith("[")) {
                val array = JSONArray(text)
                val result = ArrayList<CategoryItem>()
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    // Falls back to the numeric id when the string form is blank
                    val id = item.optString("category_id").takeIf { it.isNotBlank() } ?: item.optInt("category_id").takeIf { it > 0 }?.toString().orEmpty()
                    val nameValue = item.optString("category_name")
                    if (id.isNotBlank() && nameValue.isNotBlank()) {
                        // normalizeId can return null, and then the raw id string is kept.
                        result.add(CategoryItem(AppPrefs.normalizeId(id) ?: id, nameValue))
                    }
                }
                return result
            }
            // An object reply and any other text both end in IOException, which loadCategories
            // shows as the empty state.
            if (text.startsWith("{")) {
                throw IOException("Invalid API response")
            }
            throw IOException("Invalid API response format")
        }
    }
}
