/*
 * Closes the dialog first, then runs its primary action for kind 0 and its secondary action for
 * any other kind.
 */
package app.core;

import android.view.View;

/** Buttons of the account-expired dialog (ActionDialog type 0): 0 Retry, 1 Logout. */
public final class ExpiredDialogClickListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final int kind;

    public ExpiredDialogClickListener(ActionDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (kind == 0) {
            dialog.primaryAction.invoke();
        } else {
            dialog.secondaryAction.invoke();
        }
    }
}
