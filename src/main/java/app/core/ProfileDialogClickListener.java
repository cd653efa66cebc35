package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Clicks in the profile actions dialog (ActionDialog type 1). 0 is the root outside the panel and
 * only closes; 1, 2 and 3 close and run change avatar, rename or delete.
 */
public final class ProfileDialogClickListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final int kind;

    public ProfileDialogClickListener(ActionDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        switch (kind) {
            case 0:
                return;
            case 1:
                ((Function0) dialog.message).invoke();
                return;
            case 2:
                dialog.primaryAction.invoke();
                return;
            default:
                dialog.secondaryAction.invoke();
        }
    }
}
