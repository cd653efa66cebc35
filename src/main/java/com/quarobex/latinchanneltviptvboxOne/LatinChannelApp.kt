/*
 * Sets up process-wide services once when the application starts. It installs a crash handler that
 * is given the previous default handler, builds a shared image loader with memory and disk caches
 * and publishes it, applies the saved language and window state, and writes a one-time EPG
 * time-shift default. It then starts content prefetch and catalog sync, registers an update
 * listener and touches the shared Cast context.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.app.Application
import coil.ImageLoader
import com.google.android.gms.cast.framework.CastContext
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.core.AppPrefs
import app.core.CatalogSync
import app.core.CloseableHelper
import app.core.ContentRepository
import app.core.CrashHandler
import app.core.IptvApi
import app.core.ServiceFactory
import app.core.UpdateListener
import app.core.applyLocale

class LatinChannelApp : Application() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate() {
        super.onCreate()
        run {
            // The earlier handler is read before being replaced, so CrashHandler receives it.
            // Installing it first means uncaught exceptions from the later steps reach it.
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(
                CrashHandler(previous)
            )
            val request = ImageLoader.Builder(this)
            request.memoryCache(ServiceFactory(this, 0))
            request.diskCache(ServiceFactory(this, 1))
            // The HTTP cache headers of image responses are ignored.
            request.respectCacheHeaders(false)
            val client = request.build()
            // The loader is published under the IptvApi class monitor, so a reader that locks the
            // same monitor sees the built loader.
            synchronized(IptvApi::class.java) {
                IptvApi.database = client
            }
        }
        val prefs = AppPrefs(this, 0)
        applyLocale(prefs.language)
        CloseableHelper.applyWindowState(this)
        // One-time default for the EPG time shift.
        run {
            val sp = getSharedPreferences("latinchannel_settings", MODE_PRIVATE)
            val key = "epg_time_shift_default_applied_v1"
            // The flag makes this write happen only while the key is unset. A later user value for
            // epg_time_shift_hours is not reset to 0 on following launches.
            if (!sp.getBoolean(key, false)) {
                sp.edit()
                    .putInt("epg_time_shift_hours", 0)
                    .putBoolean(key, true)
                    .apply()
            }
        }
        ContentRepository.startPrefetch(this)
        CatalogSync.startCatalogSync(this)

        val updateManager = AppUpdateManagerFactory.create(this)
        updateManager.registerListener(
            UpdateListener(updateManager)
        )
        try {
            CastContext.getSharedInstance(this)
        } catch (e: Throwable) {
            // Cast initialization failures are ignored.
        }
    }
}
