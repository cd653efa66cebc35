/*
 * Checks the stored login off the main thread and passes success to onLoginVerified. Any other
 * failure wipes the stored preferences and resets the screen to an enabled sign-in form.
 */
package app.core

import android.view.View
import android.view.WindowManager
import com.quarobex.latinchanneltviptvboxOne.LoginActivity
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Verifies the saved login in the background; on failure the saved session is cleared and the sign-in form is shown.
internal suspend fun LoginActivity.checkSavedLogin() {
    try {
        withContext(Dispatchers.IO) {
            verifySavedLogin()
        }
        onLoginVerified()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that closing the activity is not treated as a failed login
        // and does not clear the stored session.
        throw e
    } catch (e: Exception) {
        accountStore.prefs.edit().clear().apply()
        setLoading(false)
        binding.logoImage.setImageResource(R.drawable.logo_white_long)
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        setInputsEnabled(true)
        binding.root.visibility = View.VISIBLE
        // Off TV devices only the remote panel is shown; the mode toggle and QR panel are hidden.
        if (!ViewFinder.isTvDevice(this)) {
            binding.loginModeToggle.visibility = View.GONE
            binding.loginQrPanel.visibility = View.GONE
            binding.loginRemotePanel.visibility = View.VISIBLE
        }
        setupInputs()
    }
}
