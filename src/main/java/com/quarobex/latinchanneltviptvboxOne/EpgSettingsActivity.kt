/*
 * Settings for the program guide, with three panels (sources, timeline filter, time shift)
 * switched by selectTab. onCreate finishes at once unless the AppPrefs instance built with 3
 * reports a login; otherwise it wires each button to EpgSettingsClickListener with its own index,
 * loads the filter and time shift from prefs, shows the sources panel and fills the list and
 * hints. refreshSources rebuilds the adapter rows from a server entry plus any extra source URLs,
 * then calls refreshStats, which reads its hints straight from prefs. buildXmltvUrl builds the
 * guide download address from the stored account and server data.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppPrefs
import app.core.CallbackRegistry
import app.core.EpgSettingsClickListener
import app.core.EpgSourceAdapter
import app.core.EpgSourceItem
import app.core.IptvApi
import app.core.ProgramEntry
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityEpgSettingsBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EpgSettingsActivity : LatinChannelActivity() {

    lateinit var viewBinding: ActivityEpgSettingsBinding
    lateinit var settings: AppPrefs
    lateinit var epgPrefs: AppPrefs
    /**
     * The adapter is built when the activity object is constructed, before onCreate, and is
     * attached to the list only after the login check passes.
     */
    @JvmField
    val adapter = EpgSourceAdapter(this)

    /**
     * The same status text, chosen from this flag, is used for every row that refreshSources
     * builds.
     */
    @JvmField
    var updating = false
    @JvmField
    var timeShiftHours = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epgPrefs = AppPrefs(this, 3)
        settings = AppPrefs(this, 0)
        // Returning right after finish skips inflation, so viewBinding stays uninitialised;
        // nothing that touches it may run on this path.
        if (!epgPrefs.isLoggedIn()) {
            finish()
            return
        }
        viewBinding = ActivityEpgSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)

        viewBinding.sourcesList.layoutManager = LinearLayoutManager(this)
        viewBinding.sourcesList.adapter = adapter

        viewBinding.btnEpgSources.setOnClickListener(EpgSettingsClickListener(this, 0))
        viewBinding.btnEpgTimeline.setOnClickListener(EpgSettingsClickListener(this, 3))
        viewBinding.btnEpgTimeshift.setOnClickListener(EpgSettingsClickListener(this, 4))
        viewBinding.btnRefreshEpg.setOnClickListener(EpgSettingsClickListener(this, 5))
        viewBinding.btnAddSource.setOnClickListener(EpgSettingsClickListener(this, 6))

        viewBinding.toggleShowInList.setOnClickListener(EpgSettingsClickListener(this, 7))
        updateShowListLabel()

        if (settings.prefs.getBoolean("epg_only_channels_with_guide", false)) {
            viewBinding.rbWithEpg.isChecked = true
        } else {
            viewBinding.rbAllChannels.isChecked = true
        }
        viewBinding.btnSaveTimeline.setOnClickListener(EpgSettingsClickListener(this, 8))

        // The shift is limited to -12..12 hours; a stored 15 becomes 12.
        timeShiftHours = settings.prefs.getInt("epg_time_shift_hours", 0).coerceIn(-12, 12).coerceIn(-12, 12)
        updateTimeShiftLabel()
        viewBinding.btnTimeshiftMinus.setOnClickListener(EpgSettingsClickListener(this, 9))
        viewBinding.btnTimeshiftPlus.setOnClickListener(EpgSettingsClickListener(this, 10))
        viewBinding.timeshiftValue.setOnClickListener(EpgSettingsClickListener(this, 1))
        viewBinding.btnSaveTimeshift.setOnClickListener(EpgSettingsClickListener(this, 2))

        // The sources panel shows first. Indexes 1 to 3 pick a panel, and any other value hides
        // all three.
        selectTab(1)
        refreshSources()
        refreshStats()
        onBackPressedDispatcher.addCallback(this, CallbackRegistry(this, 2))
    }

    fun updateShowListLabel() {
        viewBinding.toggleShowInList.text = if (settings.isShowEpgInChannelsList()) {
            getString(R.string.epg_show_list_on)
        } else {
            getString(R.string.epg_show_list_off)
        }
    }

    fun selectTab(index: Int) {
        viewBinding.panelSources.visibility = if (index == 1) View.VISIBLE else View.GONE
        viewBinding.panelTimeline.visibility = if (index == 2) View.VISIBLE else View.GONE
        viewBinding.panelTimeshift.visibility = if (index == 3) View.VISIBLE else View.GONE
        viewBinding.btnEpgSources.isSelected = index == 1
        viewBinding.btnEpgTimeline.isSelected = index == 2
        viewBinding.btnEpgTimeshift.isSelected = index == 3
    }

    fun refreshSources() {
        val lastUpdated = settings.prefs.getLong("epg_last_updated_millis", 0L)
        // A value of 0 or less means the guide was never updated; otherwise the time is shown as
        // day/month hour:minute in the device locale.
        val dateText = if (lastUpdated <= 0L) {
            getString(R.string.epg_status_never)
        } else {
            SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(Date(lastUpdated))
        }
        val status = if (updating) getString(R.string.epg_status_updating) else getString(R.string.epg_status_ok)
        val items = mutableListOf<EpgSourceItem>()
        // The server row comes first, with an empty URL and flag false; each extra source follows
        // with flag true, and all rows share the same status and date.
        items.add(EpgSourceItem(getString(R.string.epg_source_server), "", false, status, dateText))
        settings.getEpgExtraSources().forEach { url ->
            items.add(EpgSourceItem(getString(R.string.epg_source_custom), url as String, true, status, dateText))
        }
        // The whole list is replaced and every row rebound; refreshStats then updates the hints to
        // match.
        adapter.items = items
        adapter.notifyDataSetChanged()
        refreshStats()
    }

    fun refreshStats() {
        // This reads the saved preference, not timeShiftHours, so the hint shows the last stored
        // value and not an unsaved edit.
        val shift = settings.prefs.getInt("epg_time_shift_hours", 0).coerceIn(-12, 12)
        // Zero and positive values get a plus sign: 3 gives "+3", 0 gives "+0", -2 gives "-2".
        viewBinding.tvEpgTimeshiftHint.text = if (shift >= 0) "+$shift" else shift.toString()
        val withEpg = settings.prefs.getBoolean("epg_only_channels_with_guide", false)
        viewBinding.tvEpgTimelineHint.text = if (withEpg) getString(R.string.epg_channels_with_epg) else getString(R.string.epg_all_channels)
        val channelCount = settings.prefs.getInt("epg_last_channel_count", 0)
        viewBinding.tvEpgSourcesHint.text = getString(R.string.epg_found_for_channels, channelCount)
        viewBinding.tvEpgFoundFor.text = getString(R.string.epg_found_for_channels, channelCount)
    }

    fun buildXmltvUrl(): String {
        val username = epgPrefs.getUsername()
        val password = epgPrefs.getIptvPassword()
        val server = epgPrefs.getServerUrl()
        // IptvApi derives the base address from the stored server info together with the server
        // URL.
        val baseUrl = IptvApi.resolveServerBaseUrl(
            epgPrefs.getServerInfo(),
            server
        )
        // The username and password are URL-encoded so characters such as & or = cannot split the
        // query string.
        return "$baseUrl/xmltv.php?username=${IptvApi.urlEncode(username)}&password=${IptvApi.urlEncode(password)}"
    }

    fun updateTimeShiftLabel() {
        // Here zero shows as "0" and only positive values get a plus sign, which differs from the
        // hint in refreshStats.
        viewBinding.timeshiftValue.text = if (timeShiftHours > 0) "+$timeShiftHours" else "$timeShiftHours"
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun mergeLists(target: LinkedHashMap<String, MutableList<ProgramEntry>>, source: Map<String, List<ProgramEntry>>) {
            for ((channelId, entries) in source) { target.getOrPut(channelId) { mutableListOf() }.addAll(entries) }
        }
    }
}
