/*
 * Click handler for a SettingsOptionDialog; its action type decides between simply closing the
 * dialog and confirming the selected option.
 */
package app.core;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class SettingsOptionClickListener implements View.OnClickListener {

    public final int actionType;

    public final SettingsOptionDialog dialog;

    public SettingsOptionClickListener(SettingsOptionDialog settingsOptionDialog, int i) {
        this.actionType = i;
        this.dialog = settingsOptionDialog;
    }

    @Override
    public final void onClick(View view) {
        // Type 1 confirms the selection; type 0 and any unknown type only dismiss the dialog.
        switch (this.actionType) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1: {
                SettingsOptionDialog settingsOptionDialog = this.dialog;
                // The option at the dialog's current selection is read and its two strings are
                // passed to the dialog's listener before dismissal, so the callback runs while the
                // dialog is still showing.
                Pair option = (Pair) settingsOptionDialog.options.get(settingsOptionDialog.selectedIndex);

                String title = (String) option.getFirst();

                String subtitle = (String) option.getSecond();

                ((Function2) settingsOptionDialog.listener).invoke(title, subtitle);
                settingsOptionDialog.dismiss();
                return;
            }
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
