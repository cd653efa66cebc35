/*
 * Closes the ConfirmDialog on click. Both mode values lead to the same dismiss, so mode has no
 * effect on the result.
 */
package app.core;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final int mode;

    public DismissClickListener2(ConfirmDialog dialog, int i) {
        mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }

    }
}
