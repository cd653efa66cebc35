package app.core

import com.quarobex.latinchanneltviptvboxOne.AppLogActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// Reads the log in the background and shows it.
internal suspend fun AppLogActivity.loadLog() {
    val text = withContext(Dispatchers.IO) {
        readLogText()
    }
    // Assigned after withContext returns, back on the caller's dispatcher.
    viewBinding.logText.text = text
}

/** The diagnostic report (DiagnosticReport) of the app's stored state. */
internal suspend fun AppLogActivity.readLogText(): String = coroutineScope {
    suspendCoroutineUninterceptedOrReturn<Any?> { cont -> DiagnosticReport(this@readLogText, null).invoke(this, cont) } as String
}

/** The log screen's load, started when AppLogActivity opens. */
class AppLogLoadContinuation(private val activity: AppLogActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadLog()
}
