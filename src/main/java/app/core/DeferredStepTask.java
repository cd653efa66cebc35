package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted on the name field of ProfileEditDialog after a layout change. Step 0 (name form shown)
 * focuses the field and, on touch devices, opens the keyboard; step 2 (TV, one-step form) only
 * focuses it.
 */
public final class DeferredStepTask implements Runnable {
    public final ProfileEditDialog dialog;
    public final int step;

    public DeferredStepTask(ProfileEditDialog dialog, int step) {
        this.dialog = dialog;
        this.step = step;
    }

    @Override
    public final void run() {
        if (!dialog.isShowing()) {
            return;
        }
        dialog.nameEditText.requestFocus();
        if (step == 0 && !dialog.isTelevision) {
            InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(dialog.nameEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
