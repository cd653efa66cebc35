/*
 * Shows the saved profiles of a logged-in user in a grid, with an add tile while there are fewer
 * than eight profiles. onCreate sends users who are not logged in to LoginActivity and builds the
 * adapter from three callbacks. It sizes the grid's columns and side padding from the screen, and
 * then calls refreshProfiles. onResume reloads the list unless a dialog is open. showDialog keeps
 * at most one tracked dialog in activeDialog.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.core.AddProfileItem
import app.core.AppPrefs
import app.core.BaseDialog
import app.core.CallbackRegistry
import app.core.ProfileStore
import app.core.DialogDismissListener
import app.core.MultiModeAdapter
import app.core.ProfileActionCallback
import app.core.ProfileDismissCallback
import app.core.ProfileEditDialog
import app.core.ProfileEntry
import app.core.ProfileItem
import app.core.ProfileSelectCallback
import app.core.ProfileSelectRunnable
import app.core.ViewFinder
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityProfileSelectBinding

class ProfileSelectActivity : LatinChannelActivity() {

    lateinit var binding: ActivityProfileSelectBinding
    lateinit var session: AppPrefs
    lateinit var profileStore: ProfileStore
    lateinit var profileAdapter: MultiModeAdapter

    @JvmField
    var loaded = false

    @JvmField
    var activeDialog: BaseDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = AppPrefs(this, 3)
        profileStore = ProfileStore(this, 16)
        // profileStore is created before this check, but the grid and adapter are built only for a
        // logged-in user.
        if (!session.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        binding = ActivityProfileSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        profileAdapter = MultiModeAdapter(
            ProfileSelectCallback(this, 0),
            ProfileSelectCallback(this, 1),
            ProfileActionCallback(5, this)
        )

        val spanCount = if (ViewFinder.isLargeScreen(this)) 4 else 3
        binding.profilesGrid.layoutManager = GridLayoutManager(this, spanCount)
        
        // Side padding scaled to the screen width
        val sidePadding = (resources.displayMetrics.widthPixels * (if (ViewFinder.isLargeScreen(this)) 0.18f else 0.1f)).toInt()
        binding.profilesGrid.setPadding(sidePadding, 0, sidePadding, binding.profilesGrid.paddingBottom)
        binding.profilesGrid.adapter = profileAdapter
        onBackPressedDispatcher.addCallback(this, CallbackRegistry(this, 10))
        refreshProfiles()
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check keeps this from touching profileAdapter when onCreate returned
        // before creating it.
        if (::profileAdapter.isInitialized && activeDialog?.isShowing != true) {
            refreshProfiles()
        }
    }

    fun refreshProfiles() {
        val profiles = profileStore.getProfiles()
        // With eight or more stored profiles the add tile is left out, so the grid shows only real
        // profiles.
        val canAddProfile = profileStore.getProfiles().size < 8
        profileAdapter.source = buildList<ProfileItem> {
            for (profile in profiles) add(ProfileEntry(profile))
            if (canAddProfile) add(AddProfileItem.INSTANCE)
        }
        profileAdapter.notifyDataSetChanged()
        // The runnable is posted so it runs after the grid handles the new data; its argument
        // differs between an empty and a non-empty list.
        if (profiles.isEmpty()) {
            binding.profilesGrid.post(ProfileSelectRunnable(this, 0))
        } else {
            binding.profilesGrid.post(ProfileSelectRunnable(this, 1))
        }
    }

    fun showCreateProfileDialog(showChildSwitch: Boolean = true) {
        // The same cap of eight is enforced here with a toast, so the dialog cannot open at the
        // limit.
        if (profileStore.getProfiles().size >= 8) {
            Toast.makeText(this, getString(R.string.profiles_max_reached, 8), Toast.LENGTH_SHORT).show()
            return
        }

        showDialog(
            ProfileEditDialog(
                this,
                R.string.profiles_create_title,
                "",
                0,
                showChildSwitch,
                ProfileSelectCallback(this, 2),
                ProfileDismissCallback(this, showChildSwitch),
                0x10
            )
        )
    }

    fun showDialog(dialog: BaseDialog) {
        // Dismissing the previous dialog first means replacing it never leaves two dialogs showing
        // at once.
        activeDialog?.dismiss()
        activeDialog = dialog
        dialog.setOnDismissListener(DialogDismissListener(this, dialog))
        dialog.show()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
