/*
 * Runs the sign-in screen. onCreate reads whether a session is stored: if so it hides the layout
 * and disables the fields; in both cases it waits for the update check before acting. Once the
 * check ends, it either re-checks the saved session or sets up the form. On TV a mode toggle
 * switches between a QR panel and the credentials form. The QR panel shows a random 8-digit code
 * with its QR image and keeps one polling coroutine in qrJob; elsewhere only the form appears.
 * Sign-in checks the fields, shows loading and launches a LoginAttempt coroutine. onLoginVerified
 * and onNewIntent lead to navigateToProfileSelect, which leaves this activity. qrJob is cancelled
 * on pause, on back, on a switch to the form and before any new polling job starts.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.core.AppPrefs
import app.core.AppUpdateHelper
import app.core.CatalogSync
import app.core.ConfigCleaner
import app.core.ContentRepository
import app.core.ContextInitContinuation
import app.core.ProfileStore
import app.core.IptvApi
import app.core.LoginAttempt
import app.core.LoginQrPoller
import app.core.LoginRunnable
import app.core.PendingState
import app.core.ServerLoginContinuation
import app.core.ServerLoginResult
import app.core.UiUtils
import app.core.ViewFinder
import app.core.checkSavedLogin
import com.google.zxing.EncodeHintType
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityLoginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Collections
import kotlin.random.asKotlinRandom
import org.json.JSONObject

/**
 * Login screen: username/password form, plus QR code activation on TV.
 *
 * On an active login session the user moves on to [ProfileSelectActivity].
 */
class LoginActivity : LatinChannelActivity() {

    lateinit var binding: ActivityLoginBinding
    /**
     * Both stores are set in onCreate, and accountStore is set before binding; onNewIntent checks
     * ::accountStore.isInitialized before using either.
     */
    lateinit var accountStore: AppPrefs
    lateinit var sessionManager: ProfileStore

    /**
     * Main-thread handler: showError posts a delayed runnable on it, and the back callback clears
     * everything still queued on it.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Its dialogShown, updateStarted and finished flags are reset in onCreate and read in onResume
     * to decide whether to query update info again.
     */
    val updateChecker = AppUpdateHelper(this)

    /**
     * True by default, so onResume may restart polling before the mode toggle is ever used;
     * setLoginMode overwrites it.
     */
    var qrMode: Boolean = true
    /**
     * Holds the 8-digit code made by refreshQrCode; it stays null until the first refresh, so
     * onResume starts no polling before then.
     */
    var qrCode: String? = null
    /**
     * At most one polling job runs at a time, because every launch here is preceded by
     * cancelQrPolling.
     */
    var qrJob: Job? = null
    /**
     * A snapshot taken in onCreate and not reassigned in this class; it decides the hidden start,
     * the pendingAction branch and whether onResume polls.
     */
    var isActivated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        accountStore = AppPrefs(this, 3)
        sessionManager = ProfileStore(this, 16)
        isActivated = accountStore.isLoggedIn()

        // Keyboard hidden on entry; the layout resizes when it appears.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        binding = ActivityLoginBinding.inflate(layoutInflater)

        // With a stored session the layout is inflated but left invisible and the fields
        // unfocusable, so the form does not show while the session is re-checked.
        if (isActivated) {
            binding.root.visibility = View.INVISIBLE
            setInputsEnabled(false)
        }

        setContentView(binding.root)

        binding.logoImage.setImageResource(R.drawable.logo_white_long)
        // A failed package lookup or a null name becomes "", and any blank name is shown as "—".
        val versionName = (runCatching {
            packageManager.getPackageInfo(packageName, 0).versionName
        }.getOrNull() ?: "").let { if (it.isBlank()) "—" else it }
        binding.loginVersion.text = getString(R.string.nav_app_version, versionName)

        binding.signInButton.setOnClickListener { onSignInClicked() }

        onBackPressedDispatcher.addCallback(this) {
            // Queued handler work and the polling job are dropped before leaving, so neither runs
            // after the screen is gone.
            uiHandler.removeCallbacksAndMessages(null)
            cancelQrPolling()
            startActivity(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            // API 34 and above use the UiUtils helper; older versions use the deprecated call with
            // 0, 0 so that no animation plays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                UiUtils.disableTransition(this@LoginActivity)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
            // Closes every activity in this task after starting the home screen: the app is left.
            finishAffinity()
        }

        if (isActivated) hideKeyboard(true)

        // Runs once the update check is over (no update, "later", or the flow done): the saved
        // session is re-checked, or the form is set up.
        updateChecker.pendingAction = {
            if (isActivated) lifecycleScope.launch { checkSavedLogin() } else setupInputs()
        }
        // The flags are reset before the check is posted, so onResume sees a fresh state; posting
        // to the decor view runs the check on a later main-thread pass, after onCreate returns.
        updateChecker.dialogShown = false
        updateChecker.updateStarted = false
        updateChecker.finished = false
        updateChecker.activity.window.decorView.post { updateChecker.checkForUpdate() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // An active login session skips the form.
        if (::accountStore.isInitialized && accountStore.isLoggedIn()) {
            // ALWAYS_HIDDEN keeps the keyboard down even if a field still holds focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // binding gets its own check: accountStore is assigned before the inflate step, so its
            // being set does not prove binding is.
            if (::binding.isInitialized) {
                binding.root.visibility = View.INVISIBLE
                setInputsEnabled(false)
                hideKeyboard(true)
            }
            navigateToProfileSelect()
        }
    }

    override fun onResume() {
        super.onResume()

        // Update info is requested again only while no dialog is shown, no update has started and
        // the check has not finished, for example when the app comes back mid-check.
        if (!updateChecker.dialogShown && !updateChecker.updateStarted && !updateChecker.finished) {
            updateChecker.updateManager.appUpdateInfo
                .addOnSuccessListener(updateChecker.activity) { info -> updateChecker.handleUpdateInfo(info) }
        }

        // Only Android TV gets the QR / remote activation flow.
        if (ViewFinder.isTvMode(this) && qrMode && !isActivated) {
            // Polling restarts with the existing code, not a new one, so the code already on
            // screen stays valid after a pause.
            qrCode?.let {
                cancelQrPolling()
                qrJob = lifecycleScope.launch(block = LoginQrPoller(this, it))
            }
        }
    }

    override fun onPause() {
        // Polling stops while the screen is not in front; onResume starts it again.
        cancelQrPolling()
        super.onPause()
    }

    /**
     * With nothing focused, the root's window token is used so the keyboard can still be hidden;
     * clearFocus affects only the view that had focus.
     */
    fun hideKeyboard(clearFocus: Boolean) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val focused = currentFocus
        val token = focused?.windowToken ?: binding.root.windowToken
        imm.hideSoftInputFromWindow(token, 0)
        if (clearFocus) focused?.clearFocus()
    }

    fun setupInputs() {
        // On TV the keyboard opens on click or D-pad confirm only; elsewhere it opens on focus.
        listOf(binding.usernameInput, binding.passwordInput).forEach { field ->
            field.isFocusable = true
            field.isFocusableInTouchMode = true
            field.isCursorVisible = true
            if (ViewFinder.isTvMode(this)) {
                field.showSoftInputOnFocus = false
                field.setOnClickListener { focusAndShowKeyboard(field) }
                field.setOnKeyListener { _, keyCode, event ->
                    if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
                        keyCode != KeyEvent.KEYCODE_ENTER &&
                        keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER
                    ) {
                        // Other keys return false so the D-pad can still move focus away from the
                        // field.
                        return@setOnKeyListener false
                    }
                    // The key-down is consumed without acting, so the keyboard opens once, on
                    // release.
                    if (event.action != KeyEvent.ACTION_UP) return@setOnKeyListener true
                    focusAndShowKeyboard(field)
                    true
                }
            } else {
                field.showSoftInputOnFocus = true
                field.setOnClickListener { field.requestFocus() }
            }
        }

        // D-pad focus order through the form.
        binding.usernameInput.nextFocusDownId = R.id.inputPassword
        // On TV this is overwritten further down to point at the remote-mode button.
        binding.usernameInput.nextFocusUpId = if (ViewFinder.isTvMode(this)) R.id.btnLoginModeQr else R.id.inputUsername
        binding.passwordInput.nextFocusUpId = R.id.inputUsername
        binding.passwordInput.nextFocusDownId = R.id.btnSignIn
        binding.signInButton.nextFocusUpId = R.id.inputPassword
        // Down from the sign-in button points at itself, so focus stays on it.
        binding.signInButton.nextFocusDownId = R.id.btnSignIn

        binding.usernameInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.passwordInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.usernameInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.passwordInput.requestFocus()
                true
            } else {
                // Other actions return false and keep the default editor handling.
                false
            }
        }
        binding.passwordInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(true)
                // The form is submitted only while the button is enabled; setLoading(true)
                // disables it, so Done cannot start a second attempt mid-login.
                if (binding.signInButton.isEnabled) onSignInClicked()
                true
            } else {
                false
            }
        }

        // Password visibility toggle: custom background, scaled down, D-pad focusable.
        val toggle = binding.passwordLayout.findViewById<View?>(R.id.text_input_end_icon)
        if (toggle != null) {
            toggle.background = getDrawable(R.drawable.bg_login_password_toggle)
            // 4dp in pixels: at density 2.0 this is 8px on each side.
            val pad = (4 * resources.displayMetrics.density).toInt()
            toggle.setPadding(pad, pad, pad, pad)
            toggle.scaleX = 0.88f
            toggle.scaleY = 0.88f
            toggle.isFocusable = true
            toggle.isFocusableInTouchMode = true
        }

        if (ViewFinder.isTvMode(this)) {
            binding.loginModeToggle.visibility = View.VISIBLE
            binding.loginModeQrButton.setOnClickListener { setLoginMode(1) }
            binding.loginModeRemoteButton.setOnClickListener { setLoginMode(0) }
            // A mode button that takes focus selects its mode, like a tab.
            binding.loginModeQrButton.setOnFocusChangeListener { _, hasFocus -> if (hasFocus && !qrMode) setLoginMode(1) }
            binding.loginModeRemoteButton.setOnFocusChangeListener { _, hasFocus -> if (hasFocus && qrMode) setLoginMode(0) }

            binding.loginModeQrButton.nextFocusRightId = R.id.btnLoginModeRemote
            binding.loginModeRemoteButton.nextFocusLeftId = R.id.btnLoginModeQr
            // The down target starts as the button itself; setLoginMode sets the down targets
            // again for whichever mode it selects.
            binding.loginModeQrButton.nextFocusDownId = R.id.btnLoginModeQr
            binding.loginModeRemoteButton.nextFocusDownId = R.id.inputUsername
            binding.usernameInput.nextFocusUpId = R.id.btnLoginModeRemote

            // Selecting mode 1 here makes the first code and starts its polling.
            setLoginMode(1)
            binding.loginModeQrButton.post(LoginRunnable(this, 1))
        } else {
            binding.loginModeToggle.visibility = View.GONE
            binding.loginQrPanel.visibility = View.GONE
            binding.loginRemotePanel.visibility = View.VISIBLE
            binding.signInButton.post(LoginRunnable(this, 2))
        }
    }

    /** Mode 1 shows the QR panel, any other mode the credentials form. */
    fun setLoginMode(mode: Int) {
        // The focus listeners call this only on a real mode change, so refocusing the QR button
        // does not replace a code the user may be scanning.
        qrMode = mode == 1
        binding.loginModeQrButton.isSelected = qrMode
        binding.loginModeRemoteButton.isSelected = !qrMode
        binding.loginQrPanel.visibility = if (qrMode) View.VISIBLE else View.GONE
        binding.loginRemotePanel.visibility = if (qrMode) View.GONE else View.VISIBLE

        if (qrMode) {
            refreshQrCode()
            // In QR mode down from either button stays on that button; in form mode both lead to
            // the username field.
            binding.loginModeQrButton.nextFocusDownId = R.id.btnLoginModeQr
            binding.loginModeRemoteButton.nextFocusDownId = R.id.btnLoginModeRemote
        } else {
            cancelQrPolling()
            binding.loginQrInstruction.text = getString(R.string.login_qr_instruction)
            binding.loginModeQrButton.nextFocusDownId = R.id.inputUsername
            binding.loginModeRemoteButton.nextFocusDownId = R.id.inputUsername
        }
    }

    /**
     * A new code is made on each call and any polling for the old code is cancelled first.
     */
    fun refreshQrCode() {
        cancelQrPolling()
        // The upper bound is exclusive, so the code lies in 10000000..99999999 and always has 8
        // digits; e.g. 48213907 is shown as "4821 3907".
        val code = SecureRandom().asKotlinRandom().nextInt(10000000, 100000000)
        qrCode = code.toString()
        binding.loginQrCode.text = if (qrCode!!.length == 8)
            "${qrCode!!.substring(0, 4)} ${qrCode!!.substring(4)}" else qrCode

        binding.loginQrInstruction.text = getString(R.string.login_qr_instruction)

        val size = resources.getDimensionPixelSize(R.dimen.login_qr_size)
        val url = "https://activation.example/activate_app?Code=${
            URLEncoder.encode(qrCode!!, Charsets.UTF_8.name())
        }"
        val qrBitmap: Bitmap?
        if (!url.isBlank() && size > 0) {
            qrBitmap = runCatching {
                val matrix = PendingState.encode(url, size, size, Collections.singletonMap(EncodeHintType.MARGIN, 1))
                // Each set cell of the returned matrix becomes a black pixel and each unset cell a
                // white one, one pixel per cell; RGB_565 is enough for two colours.
                val qrBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
                for (x in 0 until size) {
                    for (y in 0 until size) {
                        val isSet = matrix.get(x, y)
                        qrBitmap.setPixel(x, y, if (isSet) Color.BLACK else Color.WHITE)
                    }
                }
                qrBitmap
            }.getOrNull()
        } else {
            qrBitmap = null
        }

        binding.loginQrImage.setImageBitmap(qrBitmap)

        // Polling for the new code is started only in QR mode.
        if (qrMode) {
            qrCode?.let {
                cancelQrPolling()
                qrJob = lifecycleScope.launch(block = LoginQrPoller(this, it))
            }
        }
    }

    fun cancelQrPolling() {
        qrJob?.cancel()
        qrJob = null
    }

    /** Reads the form and starts a login attempt. */
    fun onSignInClicked() {
        // The username is trimmed but the password is not, so spaces in a password are kept.
        val user = binding.usernameInput.text?.toString()?.trim() ?: ""
        val pass = binding.passwordInput.text?.toString() ?: ""
        attemptLogin(user, pass, null)
    }

    /** serverUrl is null from the form: the login server setting is used. */
    fun attemptLogin(username: String, password: String, serverUrl: String?) {
        binding.errorMessage.visibility = View.GONE
        binding.successMessage.visibility = View.GONE

        // A password made only of spaces counts as blank and is rejected here.
        if (username.isBlank() || password.isBlank()) {
            showError(getString(R.string.error_fields))
            return
        }

        setLoading(true)
        // The attempt runs in lifecycleScope, so it is cancelled along with the activity.
        lifecycleScope.launch(block = LoginAttempt(this, password, serverUrl, username))
    }

    /** Credentials handed over by an approved QR activation, on the server it names. */
    fun loginWith(serverUrl: String, username: String, password: String) {
        attemptLogin(username, password, serverUrl)
    }

    /** Returns the account info and the server that answered (see ServerLoginContinuation). */
    suspend fun requestLogin(username: String, password: String, serverUrl: String): Pair<JSONObject, String> {
        // coroutineScope waits for the block to complete and rethrows its failure to the caller.
        @Suppress("UNCHECKED_CAST")
        val block = ServerLoginContinuation(this, serverUrl, username, password, null)
            as suspend CoroutineScope.() -> ServerLoginResult
        val result = coroutineScope(block)
        return Pair(result.accountInfo, result.server)
    }

    /** Checks the saved session against its server and stores the fresh account info; throws if refused. */
    fun verifySavedLogin() {
        // This is not a suspend call, so the request runs on the caller's thread; saveSession is
        // reached only if fetchAccountInfo returns, so a refused session leaves the stored data as
        // it was.
        val serverUrl = accountStore.getServerUrl()
        val password = accountStore.getIptvPassword()
        val info = IptvApi.fetchAccountInfo(serverUrl, accountStore.getUsername(), password)
        accountStore.saveSession(info, serverUrl, password)
    }

    fun onLoginVerified() {
        navigateToProfileSelect()
    }

    fun setInputsEnabled(enabled: Boolean) {
        listOf(binding.usernameInput, binding.passwordInput).forEach { field ->
            field.isFocusable = enabled
            field.isFocusableInTouchMode = enabled
            field.isCursorVisible = enabled
        }
        // Clearing focus on disable keeps a now-unfocusable field from holding the cursor or
        // keyboard.
        if (!enabled) binding.root.clearFocus()
    }

    fun showError(message: String) {
        binding.successMessage.visibility = View.GONE
        binding.errorMessage.text = message
        binding.errorMessage.visibility = View.VISIBLE
        // Pending callbacks are cleared so the 5-second timer restarts: two errors 3 s apart leave
        // the second one a full 5 s.
        uiHandler.removeCallbacksAndMessages(null)
        uiHandler.postDelayed(LoginRunnable(this, 0), 5000)
    }

    /** Shows/hides the spinner and disables the submit button while authenticating. */
    fun setLoading(loading: Boolean) {
        binding.signInButton.isEnabled = !loading
        binding.loginProgress.visibility = if (loading) View.VISIBLE else View.GONE

        binding.signInButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (loading) 0 else R.drawable.ic_login, 0, 0, 0
        )
        binding.signInButton.text =
            getString(if (loading) R.string.btn_signing_in else R.string.btn_sign_in)
        // Start inset: 52dp while loading, 16dp otherwise.
        val inset = (if (loading) 52 else 16) * resources.displayMetrics.density
        binding.signInButton.setPadding(
            inset.toInt(),
            binding.signInButton.paddingTop,
            binding.signInButton.paddingEnd,
            binding.signInButton.paddingBottom,
        )
    }

    fun focusAndShowKeyboard(field: EditText) {
        field.requestFocus()
        // The cursor is moved to the end of any existing text.
        field.setSelection(field.text?.length ?: 0)
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // showSoftInput is posted so it runs after the focus request has been applied.
        field.post { imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun navigateToProfileSelect() {
        // Start the background prefetch before leaving.
        val ctx = applicationContext.applicationContext
        // Both repositories are initialized before their scopes are used; the launched work runs
        // in those scopes, not in this activity's lifecycleScope.
        ContentRepository.initialize(ctx)
        ContentRepository.scope.launch(block = ContextInitContinuation(ctx))
        CatalogSync.initialize(ctx)
        CatalogSync.scope.launch { ConfigCleaner(ctx).clean() }
        // The active profile is removed first, so a profile has to be chosen again on the next
        // screen.
        sessionManager.removeActiveProfile()
        val intent = Intent(this, ProfileSelectActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            UiUtils.disableTransition(this)
        } else {
            @Suppress("DEPRECATION") overridePendingTransition(0, 0)
        }
        // finish removes this screen, so back from profile selection does not return here.
        finish()
    }

    companion object {
        const val defaultMode = 0
        const val INIT_MARKER = 0
    }
}
