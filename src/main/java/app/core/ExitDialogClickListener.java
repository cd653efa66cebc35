package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Clicks of the exit dialog (ChannelDialog mode 0): 0 the backdrop and 1 cancel close it; 2 confirm
 * closes it, then runs the confirmed action.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
    public final ChannelDialog dialog;
    public final int kind;

    public ExitDialogClickListener(ChannelDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (kind == 2) {
            ((Function0) dialog.payload).invoke();
        }
    }
}
