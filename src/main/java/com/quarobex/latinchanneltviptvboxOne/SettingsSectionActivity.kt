/*
 * Builds one settings screen whose rows depend on the "section" intent extra. It inflates a row
 * binding for each entry into sectionList and puts a thin divider view between rows. Rows go into
 * `rows` in the order they are created, and the refresh methods read preference values by
 * position, so the order of addRow/addToggleRow calls in onCreate decides which index holds which
 * setting. The divider above a row is stored in that row's root tag, so hiding the row can hide
 * its divider too. Toggles are drawn by marking the toggle selected and moving the thumb's start
 * margin. Row backgrounds are reassigned over the visible rows whenever visibility changes.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.AppPrefs
import app.core.BackPressHandler
import app.core.ClickHandler
import app.core.CardKeyListener
import app.core.PinDialogResult
import app.core.ParentalPinDialog
import app.core.SettingsAction
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySettingsSectionBinding
import com.quarobex.latinchanneltviptvboxOne.databinding.ItemSettingRowBinding

class SettingsSectionActivity : LatinChannelActivity() {
    lateinit var binding: ActivitySettingsSectionBinding
    lateinit var auxPreferences: AppPrefs
    /**
     * Every refresh method and the toggle rows' initial values read this, so onCreate assigns it
     * before any row is added.
     */
    lateinit var preferences: AppPrefs

    /**
     * Kept in insertion order. The refresh methods use fixed indices into this list, so adding,
     * removing or reordering rows in onCreate shifts what each index means.
     */
    @JvmField
    val rows = ArrayList<ItemSettingRowBinding>()
    /**
     * Holds the divider made by addDivider until the next inflated row takes it into its tag. It
     * is then cleared, so each divider belongs to exactly one following row.
     */
    var pendingDivider: View? = null

    /**
     * Fills a freshly inflated row and sends both clicks and key events to the same action. The
     * defaults give a navigation row with a chevron and no toggle.
     */
    fun bindSettingRow(
        row: ItemSettingRowBinding,
        iconRes: Int,
        title: String,
        action: SettingsAction,
        showChevron: Boolean = true,
        showToggle: Boolean = false
    ) {
        row.icon.setImageResource(iconRes)
        row.title.text = title
        row.chevron.visibility = if (showChevron) View.VISIBLE else View.GONE
        row.toggle.visibility = if (showToggle) View.VISIBLE else View.GONE
        row.root.setOnClickListener(ClickHandler(action, 1))
        row.root.setOnKeyListener(CardKeyListener(action, 1))
    }

    fun addRow(iconRes: Int, title: String, action: SettingsAction) {
        // The divider is added before the row is inflated, so it sits above this row. The first
        // row gets none because the list is still empty.
        addDivider()
        // Passing true attaches the row to sectionList at once, which raises childCount for the
        // next addDivider check.
        val row = ItemSettingRowBinding.inflate(LayoutInflater.from(this), binding.sectionList, true)
        // Ties the divider above this row to the row, so refreshParentalRows can hide both
        // together.
        pendingDivider?.let { row.root.tag = it; pendingDivider = null }
        bindSettingRow(row, iconRes, title, action)
        rows.add(row)
    }

    fun addToggleRow(iconRes: Int, title: String, isOn: Boolean, action: SettingsAction): ItemSettingRowBinding {
        // Toggle rows take a divider the same way as addRow, and they also return the binding so
        // the caller can keep a handle on them.
        addDivider()
        val row = ItemSettingRowBinding.inflate(LayoutInflater.from(this), binding.sectionList, true)
        pendingDivider?.let { row.root.tag = it; pendingDivider = null }
        bindSettingRow(row, iconRes, title, action, showChevron = false, showToggle = true)
        setToggleChecked(row, isOn)
        rows.add(row)
        return row
    }

    fun addDivider() {
        // Skips the top of the list, so n rows get n-1 dividers.
        if (binding.sectionList.childCount == 0) return
        val divider = View(this)
        // One dp truncated to whole pixels, never below 1. For example, density 2.75 gives 2 px,
        // and density 0.75 gives 0 and is raised to 1.
        val h = divider.resources.displayMetrics.density.toInt().coerceAtLeast(1)
        divider.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, h
        )
        divider.setBackgroundColor(getColor(R.color.border_primary))
        binding.sectionList.addView(divider)
        // Waits here until the next row is inflated and claims it.
        pendingDivider = divider
    }

    fun setToggleChecked(row: ItemSettingRowBinding, checked: Boolean) {
        row.toggle.isSelected = checked
        val thumb = row.toggleThumb
        // If the thumb's params carry no margins, only the selected state changes and the thumb
        // stays where it is.
        val params = thumb.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val toggleWidth = resources.getDimensionPixelSize(R.dimen.settings_toggle_width)
        val thumbSize = resources.getDimensionPixelSize(R.dimen.settings_toggle_thumb)
        val edgePadding = (2 * resources.displayMetrics.density).toInt()
        // Worked example: toggle 48 px, thumb 20 px, density 2 gives edge padding 4. On places the
        // thumb at 48-20-4 = 24, off places it at 4, so it keeps the same gap from either end.
        params.marginStart = if (checked) toggleWidth - thumbSize - edgePadding else edgePadding
        // Assigning the params back makes the new margin take effect in layout.
        thumb.layoutParams = params
    }

    /** Gives the first, last and middle visible rows their matching background drawables. */
    fun updateRowBackgrounds() {
        // Only VISIBLE rows count, so rows hidden with GONE don't take the first or last shape.
        val visible = rows.filter { it.root.visibility == View.VISIBLE }
        visible.forEachIndexed { idx, row ->
            val bgRes = when {
                // A single visible row, such as the parental toggle with the feature off, gets the
                // first-row drawable rather than the last.
                visible.size == 1 -> R.drawable.bg_setting_item_first
                idx == 0 -> R.drawable.bg_setting_item_first
                // With three visible rows, index 0 gets first, index 2 gets last, and index 1
                // takes the middle drawable.
                idx == visible.lastIndex -> R.drawable.bg_setting_item_last
                else -> R.drawable.bg_setting_item
            }
            row.root.setBackgroundResource(bgRes)
        }
    }

    /**
     * Assumes the player section's order: decoder, buffer size, then the OpenSL ES and OpenGL
     * toggles. getOrNull lets a shorter list pass without error.
     */
    fun refreshPlayerRows() {
        if (rows.isEmpty()) return
        rows[0].subtitle.visibility = View.VISIBLE
        // Any stored value other than "software", including a missing one, shows the hardware
        // label.
        val mode = preferences.prefs.getString("video_decoder_mode", "hardware") ?: "hardware"
        rows[0].subtitle.text = if (mode == "software") getString(R.string.settings_decoder_software)
            else getString(R.string.settings_decoder_hardware)
        // The stored buffer string is shown as is, falling back to "5".
        rows.getOrNull(1)?.let { it.subtitle.visibility = View.VISIBLE; it.subtitle.text = preferences.prefs.getString("bufer", "5") ?: "5" }
        rows.getOrNull(2)?.let { setToggleChecked(it, preferences.prefs.getBoolean("opensl_es", false)) }
        rows.getOrNull(3)?.let { setToggleChecked(it, preferences.prefs.getBoolean("opengl_enabled", false)) }
    }

    fun refreshParentalRows() {
        // Needs the toggle plus the two rows that depend on it. With fewer rows, nothing is
        // refreshed.
        if (rows.size < 3) return
        val enabled = preferences.prefs.getBoolean("parental_control", false)
        setToggleChecked(rows[0], enabled)
        // The two dependent rows and their dividers are shown only while parental control is
        // enabled.
        rows[1].root.visibility = if (enabled) View.VISIBLE else View.GONE
        rows[2].root.visibility = if (enabled) View.VISIBLE else View.GONE
        (rows[1].root.tag as? View)?.visibility = if (enabled) View.VISIBLE else View.GONE
        (rows[2].root.tag as? View)?.visibility = if (enabled) View.VISIBLE else View.GONE
        // Recomputed because the set of visible rows just changed.
        updateRowBackgrounds()
    }

    fun refreshRowValues() {
        // Runs only on the general section's layout, which has at least eight rows. Rows past
        // index 7 carry no displayed value.
        if (rows.size < 8) return
        setToggleChecked(rows[0], preferences.prefs.getBoolean("auto_start", true))
        setToggleChecked(rows[1], preferences.isAutoplayEpisode())
        setToggleChecked(rows[2], preferences.prefs.getBoolean("auto_clear_cache", true))
        // rows[3] is "Clear cache now" — no toggle value
        rows[4].subtitle.visibility = View.VISIBLE
        // Language codes other than es, it or fr, including unknown ones, show the English label.
        rows[4].subtitle.text = when (preferences.getLanguage()) {
            "es" -> getString(R.string.lang_spanish)
            "it" -> getString(R.string.lang_italian)
            "fr" -> getString(R.string.lang_french)
            else -> getString(R.string.lang_english)
        }
        setToggleChecked(rows[5], preferences.prefs.getBoolean("subtitle_active", true))
        rows[6].subtitle.visibility = View.VISIBLE
        // Unrecognised style keys fall back to the "Default" label.
        rows[6].subtitle.text = when (preferences.prefs.getString("subtitle_style", "default") ?: "default") {
            "serif" -> "Proportional Serif"; "mono_serif" -> "Monospace Serif"; "sans" -> "Proportional Sans"
            "mono_sans" -> "Monospace Sans"; "casual" -> "Casual"; "cursive" -> "Cursive"; else -> "Default"
        }
        rows[7].subtitle.visibility = View.VISIBLE
        val colorRaw = preferences.prefs.getString("subtitle_color", "white") ?: "white"
        // Only the first character is upper-cased, e.g. "yellow" becomes "Yellow"; the rest of the
        // stored string is left unchanged.
        rows[7].subtitle.text = colorRaw.replaceFirstChar { it.uppercase() }
    }

    /**
     * The dialog receives mode 1 or 2 from primaryMode, together with the stored PIN. The callback
     * is passed along wrapped in a PinDialogResult.
     */
    fun showChoiceDialog(primaryMode: Boolean, callback: (Boolean) -> Unit) {
        ParentalPinDialog(
            this, if (primaryMode) 1 else 2,
            preferences.parentalPin, PinDialogResult(primaryMode, this, callback)
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both preference objects are created before any row, because building rows already reads
        // preferences.
        auxPreferences = AppPrefs(this, 3)
        preferences = AppPrefs(this, 0)
        binding = ActivitySettingsSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes "", which both `when` blocks treat as the general section.
        val section = intent.getStringExtra("section") ?: ""
        binding.sectionTitle.text = when (section) {
            "player" -> getString(R.string.settings_player_settings)
            "parental" -> getString(R.string.settings_parental)
            "epg" -> getString(R.string.settings_epg)
            else -> getString(R.string.settings_general)
        }

        // The row order in each branch must match the indices the matching refresh method reads.
        when (section) {
            "player" -> {
                addRow(R.drawable.ic_setting_play, getString(R.string.settings_video_decoder), SettingsAction(this, 17))
                addRow(R.drawable.ic_settings, getString(R.string.settings_buffer_size), SettingsAction(this, 18))
                addToggleRow(R.drawable.ic_setting_play, getString(R.string.settings_enable_opensl_es), preferences.prefs.getBoolean("opensl_es", false),
                    SettingsAction(this, 19))
                addToggleRow(R.drawable.ic_setting_play, getString(R.string.settings_enable_opengl), preferences.prefs.getBoolean("opengl_enabled", false),
                    SettingsAction(this, 20))
                // addRow sets no subtitle, so the decoder and buffer values first appear here.
                refreshPlayerRows()
            }
            "epg" -> {
                addToggleRow(R.drawable.ic_setting_clock, getString(R.string.settings_show_epg_list),
                    preferences.isShowEpgInChannelsList(),
                    SettingsAction(this, 0))
            }
            "parental" -> {
                addToggleRow(R.drawable.ic_setting_shield, getString(R.string.settings_parental_toggle),
                    preferences.prefs.getBoolean("parental_control", false), SettingsAction(this, 14))
                // These two rows land at indices 1 and 2, which refreshParentalRows hides while
                // the toggle is off.
                addRow(R.drawable.ic_setting_shield, getString(R.string.settings_category_blocking), SettingsAction(this, 15))
                addRow(R.drawable.ic_lock, getString(R.string.settings_change_pin), SettingsAction(this, 16))
                refreshParentalRows()
            }
            else -> {
                // General
                val autoStart = addToggleRow(R.drawable.ic_settings, getString(R.string.settings_auto_start_boot), preferences.prefs.getBoolean("auto_start", true),
                    SettingsAction(this, 13))
                addToggleRow(R.drawable.ic_setting_play, getString(R.string.settings_autoplay), preferences.isAutoplayEpisode(),
                    SettingsAction(this, 3))
                addToggleRow(R.drawable.ic_settings, getString(R.string.settings_auto_clear_cache), preferences.prefs.getBoolean("auto_clear_cache", true),
                    SettingsAction(this, 4))
                addRow(R.drawable.ic_settings, getString(R.string.settings_clear_cache_now), SettingsAction(this, 5))
                addRow(R.drawable.ic_settings, getString(R.string.settings_language), SettingsAction(this, 6))
                addToggleRow(R.drawable.ic_setting_captions, getString(R.string.settings_subtitle_active), preferences.prefs.getBoolean("subtitle_active", true),
                    SettingsAction(this, 7))
                addRow(R.drawable.ic_setting_captions, getString(R.string.settings_subtitle_style), SettingsAction(this, 8))
                addRow(R.drawable.ic_settings, getString(R.string.settings_subtitle_color), SettingsAction(this, 9))
                addRow(R.drawable.ic_setting_clock, getString(R.string.settings_history), SettingsAction(this, 11))
                addRow(R.drawable.ic_person, getString(R.string.settings_account_info), SettingsAction(this, 12))
                addRow(R.drawable.ic_person, getString(R.string.profiles_switch), SettingsAction(this, 1))
                addRow(R.drawable.ic_setting_logout, getString(R.string.settings_logout), SettingsAction(this, 2))
                refreshRowValues()
                // Initial focus is given only in the general section. The other sections don't
                // request focus here.
                autoStart.root.requestFocus()
            }
        }
        // Sets the backgrounds for sections whose refresh doesn't do it. For the parental section
        // it simply runs the same assignment again.
        updateRowBackgrounds()
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 13))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
