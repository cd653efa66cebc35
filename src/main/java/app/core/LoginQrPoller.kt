/*
 * Polls the QR login status every 3 seconds on the IO dispatcher while the scope is active and the
 * screen stays in QR mode. Each result updates the waiting text, logs in on approval, or shows an
 * error and a fresh code on expiry.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.LoginActivity
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** Launched by LoginActivity for the QR code on screen. */
class LoginQrPoller(val activity: LoginActivity, val qrToken: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.pollQrLogin(scope, qrToken)
}

internal suspend fun LoginActivity.pollQrLogin(scope: CoroutineScope, qrToken: String) {
    while (scope.isActive && qrMode) {
        try {
            when (val result = withContext(Dispatchers.IO) { checkQrLoginStatus(qrToken) }) {
                QrLoginWaiting -> binding.loginQrInstruction.text = getString(R.string.login_qr_waiting)
                is QrLoginApproved -> { cancelQrPolling(); loginWith(result.serverUrl, result.username, result.password); return }
                QrLoginExpired -> { showError(getString(R.string.login_qr_expired)); refreshQrCode(); return }
                else -> Unit
            }
        } catch (e: Exception) {
            // A failed poll is retried after the next interval
        }
        delay(3000L)
        // Checked again after the delay, so leaving QR mode during the wait ends the loop without
        // another request.
        if (!scope.isActive || !qrMode) return
    }
}
