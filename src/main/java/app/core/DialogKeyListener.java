/*
 * Key listener for a SettingsOptionDialog with two behaviours chosen by kind. On key down, both
 * move focus to the first option view on D-pad up and consume the event. On center or enter, kind
 * 0 passes the selected option's string pair to the dialog's listener and then dismisses the
 * dialog, while any other kind only dismisses it.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class DialogKeyListener implements View.OnKeyListener {
    public final int kind;
    public final SettingsOptionDialog owner;

    public DialogKeyListener(SettingsOptionDialog settingsOptionDialog, int i) {
        this.kind = i;
        this.owner = settingsOptionDialog;
    }

    // Key codes: 19 = D-pad up, 23 = D-pad center, 66 = enter.
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Only key down is handled. Other actions and other keys return false,
                // so default handling continues.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_DPAD_UP) {
                        // firstOrNull yields null for an empty list, so focus stays put, yet the
                        // key is still consumed.
                        View view2 = (View) CollectionsKt.firstOrNull(this.owner.optionViews);
                        if (view2 != null) {
                            view2.requestFocus();
                        }
                        return true;
                    }
                    if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {
                        SettingsOptionDialog settingsOptionDialog = this.owner;
                        // selectedIndex must be a valid index into options, or get throws before
                        // the listener is called or the dialog dismissed.
                        Pair optionItem = (Pair) settingsOptionDialog.options.get(settingsOptionDialog.selectedIndex);
                        ((Function2) this.owner.listener).invoke((String) optionItem.getFirst(), (String) optionItem.getSecond());
                        this.owner.dismiss();
                        return true;
                    }
                }
                return false;
            default:
                // Every kind other than 0 uses this branch, which never invokes the dialog's
                // listener.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_DPAD_UP) {
                        View view3 = (View) CollectionsKt.firstOrNull(this.owner.optionViews);
                        if (view3 != null) {
                            view3.requestFocus();
                        }
                        return true;
                    }
                    if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {
                        this.owner.dismiss();
                        return true;
                    }
                }
                return false;
        }
    }
}
