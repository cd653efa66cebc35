/*
 * Completes a profile save by handing the captured name and avatar position to the
 * ProfileEditDialog's saveListener.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function2;

/** Confirm button of the save confirmation: saves the name and avatar, then closes both dialogs. */
public final class ConfirmSaveClickListener implements View.OnClickListener {
    public final Dialog confirmDialog;
    public final ProfileEditDialog dialog;
    public final String name;
    public final int avatarPos;

    public ConfirmSaveClickListener(Dialog confirmDialog, ProfileEditDialog dialog, String name, int avatarPos) {
        this.confirmDialog = confirmDialog;
        this.dialog = dialog;
        this.name = name;
        this.avatarPos = avatarPos;
    }

    @Override
    public final void onClick(View view) {
        // The confirmation closes first. saveListener then gets the name and the position boxed as
        // Integer. The edit dialog closes only after saveListener returns, so an exception from it
        // leaves the edit dialog open.
        confirmDialog.dismiss();
        ((Function2) dialog.saveListener).invoke(name, Integer.valueOf(avatarPos));
        dialog.dismiss();
    }
}
