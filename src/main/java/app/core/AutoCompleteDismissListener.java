/*
 * When the autocomplete popup closes, marks the shared controller as dismissed, records the
 * dismissal time in milliseconds, then asks the controller to update its popup with false.
 */
package app.core;

import android.widget.AutoCompleteTextView;

public final class AutoCompleteDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final AutoCompleteController controller;

    public AutoCompleteDismissListener(AutoCompleteController autoCompleteController) {
        this.controller = autoCompleteController;
    }

    @Override
    public final void onDismiss() {
        this.controller.dismissed = true;
        this.controller.dismissTime = System.currentTimeMillis();
        this.controller.updatePopup(false);
    }
}
