package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of the save confirmation of ProfileEditDialog (its root outside the panel, or its cancel
 * button): closes the confirmation and, on TV, puts the focus back on the chosen avatar.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final ProfileEditDialog dialog;
    public final Dialog confirmDialog;
    public final int avatarPos;

    public DismissClickListener(ProfileEditDialog dialog, Dialog confirmDialog, int avatarPos) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
        this.avatarPos = avatarPos;
    }

    public DismissClickListener(Dialog confirmDialog, ProfileEditDialog dialog, int avatarPos) {
        this(dialog, confirmDialog, avatarPos);
    }

    @Override
    public final void onClick(View view) {
        confirmDialog.dismiss();
        if (dialog.isTelevision) {
            dialog.scrollToAvatar(avatarPos);
        }
    }
}
