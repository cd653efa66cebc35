/*
 * Shows the app log in a scrolling view. onCreate puts a loading placeholder in the text view,
 * gives focus to the scroll container, launches AppLogLoadContinuation in the activity's
 * lifecycleScope and registers a back-press callback. dispatchKeyEvent then turns D-pad and
 * page/channel keys into smooth scrolls of that container, so the log can be read with a remote.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.core.AppLogLoadContinuation
import app.core.CallbackRegistry
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityAppLogBinding
import kotlinx.coroutines.launch

class AppLogActivity : LatinChannelActivity() {
    lateinit var viewBinding: ActivityAppLogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAppLogBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)
        viewBinding.logText.text = getString(R.string.settings_app_log_loading)
        viewBinding.logScroll.requestFocus()

        // The load is started only after the placeholder and focus are set, and it is tied to
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = AppLogLoadContinuation(this))
        onBackPressedDispatcher.addCallback(this, CallbackRegistry(this, 0))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val scroll = viewBinding.logScroll
            val keyCode = event.keyCode
            
            // The page step is 80% of the visible height, with a floor of 120 px: a height of 500
            // gives 400, and a height of 100 gives 80, which is raised to 120.
            var step = (scroll.height * 0.8f).toInt()
            if (step < 120) step = 120
            
            // The line step is 48 dp in pixels, never under 32: at density 2.0 it is 96, and at
            // 0.5 it is 24, which is raised to 32.
            val touchStep = (48 * resources.displayMetrics.density).toInt().coerceAtLeast(32)

            val direction = when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> touchStep
                KeyEvent.KEYCODE_DPAD_UP -> -touchStep
                KeyEvent.KEYCODE_CHANNEL_DOWN,
                KeyEvent.KEYCODE_PAGE_DOWN -> step
                KeyEvent.KEYCODE_CHANNEL_UP,
                KeyEvent.KEYCODE_PAGE_UP -> -step
                else -> 0
            }

            if (direction != 0) {
                // The key is consumed only when the view can still move that way; at the top or
                // bottom it falls through to super, so normal focus handling still gets it.
                if (scroll.canScrollVertically(direction)) {
                    scroll.smoothScrollBy(0, direction)
                    return true // Consumimos el evento si se movió
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
