/*
 * Moves D-pad focus between a settings dialog's option views and applies a selection on center or
 * enter. Each option view has a listener holding its own index, and up and down find neighbours by
 * that index in the dialog's list. Moving down past the last option lands on the save button.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class KeyNavigationListener implements View.OnKeyListener {
    public final SettingsOptionDialog navigator;
    public final int position;

    public KeyNavigationListener(SettingsOptionDialog navigator, int position) {
        this.navigator = navigator;
        this.position = position;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events act, so one press moves once; key-up returns false and passes on.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        SettingsOptionDialog navigator = this.navigator;
        ArrayList optionViews = navigator.optionViews;
        int current = this.position;

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // getOrNull guards index -1 for the first option; the up press is still consumed
            // there, so focus stays put.
            View prev = (View) CollectionsKt.getOrNull(optionViews, current - 1);
            if (prev != null) prev.requestFocus();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                navigator.updateSelection(current);
                return true;
            }
            return false;
        }
        View next = (View) CollectionsKt.getOrNull(optionViews, current + 1);
        if (next != null) {
            next.requestFocus();
        } else {
            View saveBtn = navigator.findViewById(R.id.btnOptionSave);
            if (saveBtn != null) saveBtn.requestFocus();
        }
        return true;
    }
}
