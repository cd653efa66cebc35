/*
 * Runs a login for the login screen. LoginAttempt is the coroutine body: it picks the server and
 * hands off to performLogin. performLogin makes the request on Dispatchers.IO, then saves the
 * session and opens the profile picker. On failure it maps the exception message to a user-facing
 * error and takes the screen out of its loading state. In QR mode it also shows a new code.
 */
package app.core

import android.content.Intent
import android.view.View
import com.quarobex.latinchanneltviptvboxOne.LoginActivity
import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Launched by LoginActivity.attemptLogin. serverUrl null (the form) means the login server setting:
 * latinchannel_settings login_server_url, else the login_server_url resource.
 */
class LoginAttempt(
    val activity: LoginActivity,
    val password: String,
    val serverUrl: String?,
    val username: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val server = serverUrl
            ?: AppPrefs(activity.applicationContext, 0).getLoginServerUrl(activity.getString(R.string.login_server_url))
        activity.performLogin(server, username, password)
    }
}

internal suspend fun LoginActivity.performLogin(
    serverUrl: String,
    username: String,
    password: String
) {
    try {
        // requestLogin returns the account JSON paired with a server URL. Any exception it throws
        // goes to the message mapping below.
        val loginResult = withContext(Dispatchers.IO) { requestLogin(username, password, serverUrl) }
        val data: JSONObject = loginResult.first
        // The server that answered, which may be an alternative to serverUrl.
        val server: String = loginResult.second
        // The session is stored before any UI change, so it is in place before the profile picker
        // starts.
        accountStore.saveSession(data, server, password)
        sessionManager.removeActiveProfile()

        val message = getString(R.string.login_success)
        binding.errorMessage.visibility = View.GONE
        binding.successMessage.text = message
        binding.successMessage.visibility = View.VISIBLE

        // Waiting 800 ms leaves the success message on screen before the profile picker replaces
        // this one (the active profile was just removed).
        uiHandler.postDelayed({
            startActivity(
                Intent(this@performLogin, ProfileSelectActivity::class.java).apply {
                    // CLEAR_TOP removes activities above an existing ProfileSelectActivity in the
                    // task instead of stacking another copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
            finish()
        }, 800)

    } catch (e: CancellationException) {
        // Cancellation is rethrown, so leaving the screen ends the coroutine instead of showing a
        // login error.
        throw e
    } catch (e: Exception) {
        // Checks run in order against the exception message, ignoring case: domain problems, then
        // timeouts, then bad credentials. For example, "Read timed out" gives the timeout message.
        // Any other non-empty message gives the generic login failure. A null or empty message, or
        // one containing "No server available", falls to the domain-verify message.
        val errorMsg = when {
            e.message?.containsAny("Domain not registered", "no registrado", "Falta el parámetro", "not registered") == true ->
                getString(R.string.error_domain_not_registered)
            e.message?.containsAny("timeout", "timed out") == true ->
                getString(R.string.error_domain_timeout)
            e.message?.containsAny("Authentication failed", "Invalid credentials", "incorrect password", 
                                   "wrong password", "invalid username", "invalid user") == true ->
                getString(R.string.error_auth_failed)
            !e.message.isNullOrEmpty() && e.message?.containsAny("No server available") != true ->
                getString(R.string.error_login_failed)
            else -> getString(R.string.error_domain_verify_failed)
        }
        showError(errorMsg)
        setLoading(false)
        // In QR mode the failed code is replaced, so the user can scan again.
        if (qrMode) refreshQrCode()
    }
}

/**
 * True when any of the parts occurs in the string, ignoring case; false when no parts are given.
 */
private fun String.containsAny(vararg parts: String) = parts.any { contains(it, ignoreCase = true) }
