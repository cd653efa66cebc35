package com.quarobex.latinchanneltviptvboxOne

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.core.AutoRotateObserver
import app.core.CloseableHelper
import app.core.ViewFinder

/**
 * Base activity that applies the orientation policy and the system bar behaviour.
 *
 * - TV and phones (smallestScreenWidthDp < 600): landscape, and the system
 *   auto-rotate setting is switched off.
 * - Tablets (smallestScreenWidthDp >= 600, not TV): orientation left unspecified.
 *
 * [YouTubePlayerActivity] is left out of the system bar handling.
 */
open class LatinChannelActivity : AppCompatActivity() {

    var autoRotateObserver: AutoRotateObserver? = null
    val handler = Handler(Looper.getMainLooper())

    /**
     * Tablets get an unspecified orientation, TV and phones landscape.
     */
    fun updateOrientation() {
        // Matches the tablet test in onStart: a non-TV device at smallestScreenWidthDp 600 gets
        // unspecified, at 599 landscape.
        requestedOrientation = when {
            !ViewFinder.isTelevision(this) && resources.configuration.smallestScreenWidthDp >= 600 ->
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Switches off the system auto-rotate setting.
     *
     * - Reads `Settings.System.ACCELEROMETER_ROTATION` and writes 0 if it is on.
     * - Then also runs `settings put system accelerometer_rotation 0` via `Runtime.exec`.
     *
     * Failures of either step are ignored.
     */
    fun disableSystemAutoRotation() {
        try {
            val cr = contentResolver
            // A default of 1 treats a missing setting as on, so the write below is still
            // attempted.
            val current = android.provider.Settings.System.getInt(
                cr,
                android.provider.Settings.System.ACCELEROMETER_ROTATION,
                1
            )
            // Only writes when the stored value is not already 0.
            if (current != 0) {
                android.provider.Settings.System.putInt(
                    cr,
                    android.provider.Settings.System.ACCELEROMETER_ROTATION,
                    0
                )
            }
        } catch (e: Throwable) {
        }
        // Runs even when the first step threw or already wrote 0; the process is waited on in the
        // background and its exit status is never read.
        try {
            val process = Runtime.getRuntime().exec(
                arrayOf("settings", "put", "system", "accelerometer_rotation", "0")
            )
            Thread {
                try { process.outputStream.close() } catch (e: Throwable) {}
                try { process.waitFor() } catch (e: Throwable) {}
                try { process.inputStream.close(); process.errorStream.close() } catch (e: Throwable) {}
                process.destroy()
            }.start()
        } catch (e: Throwable) {
        }
    }

    /**
     * Applies the system bar controller on non-TV devices, except in [YouTubePlayerActivity].
     */
    fun applySystemBars() {
        if (this is YouTubePlayerActivity) return
        if (ViewFinder.isTelevision(this)) return
        val window = window
        if (ViewFinder.isTelevision(this)) return
        // WindowCompat picks the controller for the API level (window.insetsController on 30+,
        // system UI flags below): bars hidden, shown again for a moment by a swipe.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate.
        updateOrientation()
        if (this !is YouTubePlayerActivity && !ViewFinder.isTelevision(this)) {
            if (Build.VERSION.SDK_INT >= 30) {
                // On API 30+ the window flag is only applied when styling the system bars fails.
                val result = runCatching { enableEdgeToEdge() }
                // Only an exception thrown by enableEdgeToEdge triggers this fallback;
                // failures of the fallback are ignored as well.
                if (result.exceptionOrNull() != null) {
                    try {
                        WindowCompat.setDecorFitsSystemWindows(window, false)
                    } catch (e: Throwable) {
                    }
                }
            } else {
                try {
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                } catch (e: Throwable) {
                }
            }
        }
        // Runs last, after the orientation and the window flag have been applied.
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        updateOrientation()
        // Same condition as the non-tablet path in onStart, so tablets keep the user's rotation
        // setting.
        if (ViewFinder.isTelevision(this) || resources.configuration.smallestScreenWidthDp < 600) {
            disableSystemAutoRotation()
        }
        if (ViewFinder.isTelevision(this)) {
            CloseableHelper.applyWindowState(this)
        }
        applySystemBars()
    }

    override fun onStart() {
        super.onStart()
        val isTablet = ViewFinder.isTelevision(this).not() &&
            resources.configuration.smallestScreenWidthDp >= 600
        // On TV and phones auto-rotation is switched off here, and an observer
        // on ACCELEROMETER_ROTATION is registered while the activity is started.
        if (isTablet) return
        disableSystemAutoRotation()
        // The null check keeps a single registration when onStart runs again without an onStop in
        // between.
        if (autoRotateObserver == null) {
            autoRotateObserver = AutoRotateObserver(this, handler).also { obs ->
                try {
                    // With notifyForDescendants false, only this exact setting URI is observed; if
                    // registration throws, the observer is still stored and onStop's unregister is
                    // guarded.
                    contentResolver.registerContentObserver(
                        android.provider.Settings.System.getUriFor(
                            android.provider.Settings.System.ACCELEROMETER_ROTATION
                        ),
                        false,
                        obs
                    )
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onStop() {
        autoRotateObserver?.let { obs ->
            try { contentResolver.unregisterContentObserver(obs) } catch (e: Throwable) {}
        }
        // Cleared so the next onStart registers a fresh observer.
        autoRotateObserver = null
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time the window regains focus; losing focus does nothing.
        if (hasFocus) applySystemBars()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
