/*
 * Dismiss listener that clears the activity's activeDialog reference when its dialog closes.
 */
package app.core;

import android.content.DialogInterface;

import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ProfileSelectActivity activity;
    public final BaseDialog dialog;

    public DialogDismissListener(ProfileSelectActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ProfileSelectActivity activity = this.activity;
        // The identity check leaves a newer dialog's reference intact if an older dialog is
        // dismissed after being replaced.
        if (activity.activeDialog == this.dialog) activity.activeDialog = null;
    }
}
