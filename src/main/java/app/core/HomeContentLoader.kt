package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.HomeActivity
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun HomeActivity.loadHomeContent(
    cached: HomeContent?,
    refresh: Boolean
) {
    try {
        val result = runWithTimeout(120000L) {
            loadHomeStart(refresh)
        }
        if (result != null) {
            bindContent(result)
            // Warn only when no cached copy exists and the rows and the carousel are all empty.
            if (cached == null && result.movies.isEmpty() && result.episodes.isEmpty() && result.heroes.isEmpty()) {
                Toast.makeText(this@loadHomeContent, R.string.home_empty_content, Toast.LENGTH_LONG).show()
            }
        }
    } catch (exception: Exception) {
        // A cancelled load stops here; a timeout goes on to the error like any other failure.
        currentCoroutineContext().ensureActive()
        // Errors are shown only while no content is bound.
        if (content == null) {
            Toast.makeText(this@loadHomeContent, ErrorMessages.forException(this@loadHomeContent, exception, R.string.home_load_error), Toast.LENGTH_LONG).show()
        }
    } finally {
        // Clears loading on success, null result and failure alike.
        setLoadingState(false)
    }
}
