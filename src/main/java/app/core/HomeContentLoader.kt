package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.HomeActivity
import com.quarobex.latinchanneltviptvboxOne.R

private suspend fun HomeActivity.loadHomeContent(
    cached: HomeContent?,
    refresh: Boolean
) {
    try {
        val result = runWithTimeout(120000L) {
            loadHomeStart(refresh)
        }
        if (result != null) {
            bindContent(result)
            // Warn only when no cached copy exists and both lists are empty.
            if (cached == null && result.categories.isEmpty() && result.heroes.isEmpty()) {
                Toast.makeText(this@loadHomeContent, R.string.home_empty_content, Toast.LENGTH_LONG).show()
            }
        }
    } catch (exception: Exception) {
        // Errors are shown only while no content is bound.
        if (content == null) {
            Toast.makeText(this@loadHomeContent, LocalizationUtils.errorMessage(this@loadHomeContent, exception, R.string.home_load_error), Toast.LENGTH_LONG).show()
        }
    } finally {
        // Clears loading on success, null result and failure alike.
        setLoadingState(false)
    }
}
