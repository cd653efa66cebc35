/*
 * Screen for general preferences. onCreate copies booleans from AppPrefs into the checkboxes and
 * loads the numeric and language values into fields, and refreshLabels renders those fields onto
 * their buttons. The seven buttons go to SettingsClickHandler with indexes 0 to 6. The
 * picture-in-picture checkbox is shown and enabled only when the device supports it and is not a
 * TV.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import app.core.AppPrefs
import app.core.CallbackRegistry
import app.core.SettingsClickHandler
import app.core.ViewFinder
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityGeneralSettingsBinding

class GeneralSettingsActivity : LatinChannelActivity() {

    lateinit var viewBinding: ActivityGeneralSettingsBinding
    lateinit var settings: AppPrefs
    /**
     * These fields hold what the value buttons display; onCreate replaces the defaults with stored
     * values before the first refreshLabels call.
     */
    @JvmField
    var delayLabel = "30s"
    @JvmField
    var recentlyAddedLimit = 30
    @JvmField
    var recentlyWatchedLimitLive = 10
    @JvmField
    var languageCode = "es"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settings = AppPrefs(this, 0)
        viewBinding = ActivityGeneralSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)

        viewBinding.cbAutoStart.isChecked = settings.prefs.getBoolean("auto_start", true)
        viewBinding.cbFullEpg.isChecked = settings.prefs.getBoolean("full_epg", true)
        viewBinding.cbSubtitleActive.isChecked = settings.prefs.getBoolean("subtitle_active", true)
        viewBinding.cbAutoplayEpisode.isChecked = settings.isAutoplayEpisode()
        viewBinding.cbAutoClearCache.isChecked = settings.prefs.getBoolean("auto_clear_cache", true)
        viewBinding.cbShowEpgInList.isChecked = settings.isShowEpgInChannelsList()
        viewBinding.cbAutoPlayLive.isChecked = settings.prefs.getBoolean("auto_play_channel_in_live", false)
        viewBinding.cbPictureInPicture.isChecked = settings.prefs.getBoolean("picinpic", true)
        // The stored seconds get an "s" suffix for display, so 30 becomes "30s".
        delayLabel = "${settings.getAutoplaySeconds()}s"
        recentlyAddedLimit = settings.prefs.getInt("recently_added_limit", 30)
        recentlyWatchedLimitLive = settings.prefs.getInt("recently_watched_limit_live", 10)
        languageCode = settings.getLanguage()
        // Picture-in-picture needs a non-TV device, API 26 (O) or later, and the system feature,
        // and all three must hold.
        val pipSupported = !ViewFinder.isTvDevice(this) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !ViewFinder.isTvDevice(this) &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        // When unsupported, the checkbox is both hidden with GONE and disabled, so it can neither
        // be seen nor toggled.
        viewBinding.cbPictureInPicture.visibility = if (pipSupported) View.VISIBLE else View.GONE
        viewBinding.cbPictureInPicture.isEnabled = pipSupported
        refreshLabels()

        viewBinding.btnAutoplaySeconds.setOnClickListener(SettingsClickHandler(this, 0))
        viewBinding.btnRecentlyAdded.setOnClickListener(SettingsClickHandler(this, 1))
        viewBinding.btnChannelsHistory.setOnClickListener(SettingsClickHandler(this, 2))
        viewBinding.btnLanguage.setOnClickListener(SettingsClickHandler(this, 3))
        viewBinding.btnClearNow.setOnClickListener(SettingsClickHandler(this, 4))
        viewBinding.btnSaveChanges.setOnClickListener(SettingsClickHandler(this, 5))
        viewBinding.btnBack.setOnClickListener(SettingsClickHandler(this, 6))
        viewBinding.cbAutoStart.requestFocus()
        onBackPressedDispatcher.addCallback(this, CallbackRegistry(this, 4))
    }

    fun refreshLabels() {
        viewBinding.btnAutoplaySeconds.text = delayLabel
        viewBinding.btnRecentlyAdded.text = recentlyAddedLimit.toString()
        viewBinding.btnChannelsHistory.text = recentlyWatchedLimitLive.toString()
        // Any code other than "es", "fr" or "it", including an empty one, shows the English label.
        viewBinding.btnLanguage.text = when (languageCode) {
            "es" -> getString(R.string.lang_spanish)
            "fr" -> getString(R.string.lang_french)
            "it" -> getString(R.string.lang_italian)
            else -> getString(R.string.lang_english)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
