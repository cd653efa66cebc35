/*
 * Dismisses a ConfirmDialog when a view is clicked. Both switch branches dismiss the dialog, so
 * the type value does not change what happens.
 */
package app.core;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final ConfirmDialog dialog;

    public DialogDismissClickListener(ConfirmDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ConfirmDialog confirmDialog = this.dialog;
        switch (i) {
            case 0:
                confirmDialog.dismiss();
                return;
            default:
                confirmDialog.dismiss();
                return;
        }
    }
}
