package app.core;

import android.view.View;

public final class DialogClickListener3 implements View.OnClickListener {

    public final int actionType;

    public final SettingsOptionDialog dialog;

    public DialogClickListener3(SettingsOptionDialog settingsOptionDialog, int i) {
        this.actionType = i;
        this.dialog = settingsOptionDialog;
    }

    @Override
    public final void onClick(View view) {
        // Every action ends by dismissing the dialog. Only type 1 first passes the selected
        // option's title and subtitle to the listener.
        switch (this.actionType) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1: {
                SettingsOptionDialog settingsOptionDialog = this.dialog;
                // selectedIndex must be a valid index into options, or get throws before the
                // dialog is dismissed.
                OptionItem option = (OptionItem) settingsOptionDialog.options.get(settingsOptionDialog.selectedIndex);

                String title = (String) option.first;

                String subtitle = (String) option.second;

                ((OptionSelectedListener) settingsOptionDialog.listener).apply2(title, subtitle);
                settingsOptionDialog.dismiss();
                return;
            }
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
