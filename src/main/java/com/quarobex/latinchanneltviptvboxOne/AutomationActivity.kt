/*
 * Edits the automatic-update options: two checkboxes and two day counts, one for channels and one
 * for the EPG, read from the AppPrefs prefs. onCreate loads and clamps the counts into
 * channelsDays and epgDays, and refreshLabels mirrors them onto their buttons. The four buttons go
 * to AutomationClickListener with indexes 0 to 3. showDaysDialog offers 1 to 7 through
 * SettingsOptionDialog and hands the current value, the kind of count and the activity to
 * AutomationDaysSelectedListener.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import app.core.AppPrefs
import app.core.AutomationClickListener
import app.core.AutomationDaysSelectedListener
import app.core.CallbackRegistry
import app.core.SettingsOptionDialog
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityAutomationBinding

class AutomationActivity : LatinChannelActivity() {

    lateinit var viewBinding: ActivityAutomationBinding
    lateinit var settings: AppPrefs
    @JvmField
    var channelsDays = 2
    @JvmField
    var epgDays = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settings = AppPrefs(this, 0)
        viewBinding = ActivityAutomationBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)

        // Stored values are clamped to 1..7, the same range the dialog offers; a stored 0 shows as
        // 1 and a stored 10 shows as 7.
        channelsDays = settings.prefs.getInt("automation_channels_days", 2).coerceIn(1, 7)
        epgDays = settings.prefs.getInt("automation_epg_days", 1).coerceIn(1, 7)
        viewBinding.cbAutomationLiveVod.isChecked = settings.prefs.getBoolean("automation_channels", true)
        viewBinding.cbAutomationEpg.isChecked = settings.prefs.getBoolean("automation_epg", true)
        // This must run after both counts are loaded, or the buttons would show the field
        // defaults.
        refreshLabels()

        viewBinding.btnChannelsDays.setOnClickListener(AutomationClickListener(this, 0))
        viewBinding.btnEpgDays.setOnClickListener(AutomationClickListener(this, 1))
        viewBinding.btnSaveChanges.setOnClickListener(AutomationClickListener(this, 2))
        viewBinding.btnBack.setOnClickListener(AutomationClickListener(this, 3))
        viewBinding.cbAutomationLiveVod.requestFocus()
        onBackPressedDispatcher.addCallback(this, CallbackRegistry(this, 1))
    }

    fun refreshLabels() {
        viewBinding.btnChannelsDays.text = channelsDays.toString()
        viewBinding.btnEpgDays.text = epgDays.toString()
    }

    fun showDaysDialog(isChannels: Boolean) {
        val current = if (isChannels) channelsDays else epgDays
        // Each option uses the day number as both its label and its value, "1" through "7"; the
        // current value is passed as a string so it matches one of them.
        val items = (1..7).map { Pair(it.toString(), it.toString()) }
        SettingsOptionDialog(
            this,
            getString(R.string.autoupdate_days),
            items,
            current.toString(),
            AutomationDaysSelectedListener(current, isChannels, this)
        ).show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
