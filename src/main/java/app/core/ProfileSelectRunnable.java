/*
 * Runs one of two tasks against a ProfileSelectActivity, picked by mode. Mode 0 opens the
 * create-profile dialog when the profile store is empty and no dialog is visible. Any other mode
 * moves focus to the first item of the profiles grid. It reads the activity's activeDialog,
 * profileStore and binding fields; only activeDialog is checked for null, so the other two must be
 * set before this runs.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityProfileSelectBinding;

public final class ProfileSelectRunnable implements Runnable {

    public final int mode;

    public final ProfileSelectActivity activity;

    public ProfileSelectRunnable(ProfileSelectActivity profileSelectActivity, int mode) {
        this.mode = mode;
        this.activity = profileSelectActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final ProfileSelectActivity profileSelectActivity = this.activity;
                final Dialog activeDialog = profileSelectActivity.activeDialog;
                // When a dialog is already visible nothing opens, so a second dialog never stacks
                // on top of it.
                if (activeDialog != null && activeDialog.isShowing()) {
                    break;
                }
                ProfileStore store = profileSelectActivity.profileStore;
                if (store.getProfiles().isEmpty()) {
                    profileSelectActivity.showCreateProfileDialog(true);
                    break;
                }
                break;
            }

            default: {
                final ProfileSelectActivity profileSelectActivity = this.activity;
                ActivityProfileSelectBinding binding = profileSelectActivity.binding;
                // Returns null when position 0 has no laid-out holder, for example when the list
                // is empty or not yet laid out; focus is then left as it is.
                RecyclerView.ViewHolder holder = binding.profilesGrid.findViewHolderForAdapterPosition(0);

                if (holder != null) {
                    View root = holder.itemView;
                    if (root != null) {
                        root.requestFocus();
                    }
                }
                break;
            }
        }
    }
}
