package app.core;

import android.view.View;

import kotlin.jvm.functions.Function2;

/** Buttons of the parental PIN dialog: kind 0 submits the PIN, kind 1 cancels, as Back does. */
public final class PinButtonListener implements View.OnClickListener {
    public final ParentalPinDialog dialog;
    public final int kind;

    public PinButtonListener(ParentalPinDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            dialog.submit();
            return;
        }
        ((Function2) dialog.callback).invoke(false, null);
        dialog.dismiss();
    }
}
