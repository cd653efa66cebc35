package app.core

import com.quarobex.latinchanneltviptvboxOne.AppLogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the log in the background and shows it.
internal suspend fun AppLogActivity.loadLog() {
    val text = withContext(Dispatchers.IO) {
        readLogText()
    }
    // Assigned after withContext returns, back on the caller's dispatcher.
    binding.logText.text = text
}
