/*
 * Shows the settings screen: a set of cards, each running one settings action, beside the shared
 * navigation rail. onCreate first requires a logged-in session and sends the user to LoginActivity
 * otherwise. It then inflates the layout, links focus between the rail and the cards, and binds
 * every card through bindSettingsCard to a SettingsCardAction code. Finally, it posts an
 * ActionRunnable to the root view and registers a CallbackRegistry handler for back presses.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySettingsBinding
import com.quarobex.latinchanneltviptvboxOne.databinding.ItemSettingsCardBinding
import app.core.ActionRunnable
import app.core.AppPrefs
import app.core.AppUpdateHelper
import app.core.AvatarSelectListener
import app.core.CallbackRegistry
import app.core.CardKeyListener
import app.core.ClickHandler
import app.core.NavRailController
import app.core.SettingsCardAction

class SettingsActivity : LatinChannelActivity() {

    lateinit var binding: ActivitySettingsBinding
    lateinit var session: AppPrefs
    lateinit var preferences: AppPrefs
    /** The app-update card's Play check; its result launcher must be registered in onCreate. */
    lateinit var updateHelper: AppUpdateHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = AppPrefs(this as Context, 3)
        preferences = AppPrefs(this as Context, 0)
        // The check runs before anything is inflated, so a logged-out user never sees this screen.
        if (!session.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        updateHelper = AppUpdateHelper(this)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.settingsVersion.text = getString(R.string.nav_app_version, "4.1.9")

        NavRailController(
            this,
            binding.homeNavRail,
            session,
            5,
            true,
            AvatarSelectListener(10, this)
        ).setupListeners()
        // Pressing left on these four cards moves focus to the rail's settings item, and pressing
        // right on any rail item lands on the general card.
        val navId = binding.homeNavRail.navSettings.id
        val panelId = binding.generalCard.root.id
        listOf(
            binding.generalCard, binding.timeFormatCard, binding.externalPlayersCard, binding.backupRestoreCard
        ).forEach { it.root.nextFocusLeftId = navId }
        listOf(
            binding.homeNavRail.navHome,
            binding.homeNavRail.navTv,
            binding.homeNavRail.navMovies,
            binding.homeNavRail.navSeries,
            binding.homeNavRail.navSettings
        ).forEach { it.nextFocusRightId = panelId }

        // Each card gets its icon, its label and a SettingsCardAction holding this activity and a
        // numeric code; the codes do not follow card order, so keep each card with its own code
        // when rearranging.
        bindSettingsCard(binding.generalCard, R.drawable.ic_settings, R.string.settings_general, SettingsCardAction(this, 7))
        bindSettingsCard(binding.epgCard, R.drawable.ic_setting_clock, R.string.settings_epg, SettingsCardAction(this, 8))
        bindSettingsCard(binding.streamFormatCard, R.drawable.ic_server, R.string.settings_stream_format, SettingsCardAction(this, 9))
        bindSettingsCard(binding.automationCard, R.drawable.ic_setting_play, R.string.settings_automation, SettingsCardAction(this, 10))
        bindSettingsCard(binding.timeFormatCard, R.drawable.ic_setting_clock, R.string.settings_time_format, SettingsCardAction(this, 11))
        bindSettingsCard(binding.parentalCard, R.drawable.ic_setting_shield, R.string.settings_parental, SettingsCardAction(this, 12))
        bindSettingsCard(binding.playerSelectionCard, R.drawable.ic_setting_play, R.string.settings_player_selection, SettingsCardAction(this, 13))
        bindSettingsCard(binding.playerSettingsCard, R.drawable.ic_settings, R.string.settings_player_settings, SettingsCardAction(this, 14))
        bindSettingsCard(binding.externalPlayersCard, R.drawable.ic_setting_play, R.string.settings_external_players, SettingsCardAction(this, 15))
        bindSettingsCard(binding.multiscreenCard, R.drawable.ic_multiscreen, R.string.settings_multiscreen, SettingsCardAction(this, 0))
        bindSettingsCard(binding.speedTestCard, R.drawable.ic_server, R.string.settings_speed_test, SettingsCardAction(this, 1))
        bindSettingsCard(binding.deviceTypeCard, R.drawable.ic_settings, R.string.settings_device_type, SettingsCardAction(this, 2))
        bindSettingsCard(binding.backupRestoreCard, R.drawable.ic_setting_log, R.string.settings_backup_restore, SettingsCardAction(this, 3))
        bindSettingsCard(binding.vpnCard, R.drawable.ic_lock, R.string.settings_vpn, SettingsCardAction(this, 4))
        bindSettingsCard(binding.rateUsCard, R.drawable.ic_nav_star, R.string.settings_rate_us, SettingsCardAction(this, 5))
        bindSettingsCard(binding.appUpdateCard, R.drawable.ic_settings, R.string.settings_app_update, SettingsCardAction(this, 6))

        // View.post queues the runnable on the UI thread, so it runs after onCreate has returned
        // and the views are set up.
        binding.root.post(ActionRunnable(27, this))

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, CallbackRegistry(this, 12))
    }

    companion object {
        const val initialTab = 0

        /**
         * The click listener and the key listener wrap the same onClick, so a card runs one action
         * whether a click or a key event handled by CardKeyListener triggers it.
         */
        @JvmStatic
        fun bindSettingsCard(
            binding: ItemSettingsCardBinding,
            iconRes: Int,
            labelRes: Int,
            onClick: () -> Any?
        ) {
            binding.icon.setImageResource(iconRes)
            binding.title.setText(labelRes)
            binding.root.setOnClickListener(ClickHandler(onClick, 0))
            binding.root.setOnKeyListener(CardKeyListener(onClick, 0))
        }

        /**
         * Shows the coming-soon string as a short toast over the given activity.
         */
        @JvmStatic
        fun showComingSoon(activity: SettingsActivity) {
            Toast.makeText(
                activity,
                R.string.settings_coming_soon,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
