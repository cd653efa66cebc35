/*
 * Loads the category list for one tab on the IO dispatcher and caches a successful result by tab.
 * It draws the list, or shows an error in place of the scroll area, only if that tab is still
 * selected when loading ends.
 */
package app.core

import android.view.View
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CategoryBlockDialog.loadCategories(forTab: String) {
    val result = withContext(Dispatchers.IO) { loadCategoryList(forTab) }
    result.onSuccess {
        loadedCategoriesByTab[forTab] = it
        // A result for a tab the user has already left is still cached but not drawn.
        if (selectedTab == forTab) renderCategories(it)
    }
    result.exceptionOrNull()
        ?.let { if (selectedTab == forTab) { statusText.setText(R.string.settings_category_error); statusText.visibility = View.VISIBLE; categoryScroll.visibility = View.GONE } }
}

private fun CategoryBlockDialog.loadCategoryList(tab: String): Result<List<*>> = runCatching { CategoryBlockDialog.fetchCategories(this, tab) }
