package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;


import com.google.android.material.textfield.TextInputEditText;
import com.quarobex.latinchanneltviptvboxOne.LoginActivity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One key listener for several screens. kind picks the handler, and target and argument are cast
 * to match it.
 */
public final class KeyListenerAdapter implements View.OnKeyListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public KeyListenerAdapter(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                int mode = LoginActivity.defaultMode;
                // On key up of DPAD_CENTER, ENTER or NUMPAD_ENTER, the field is focused, the keyboard
                // is shown and the event is consumed.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                    ((LoginActivity) this.target).focusAndShowKeyboard((TextInputEditText) this.argument);
                    z = true;
                }
                return z;
            case 1:
                // DPAD_DOWN on key down moves focus out of the grid when it can't go lower.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    ProfileEditDialog dialog = (ProfileEditDialog) this.target;
                    if (!dialog.allowAvatarChooser) {
                        int position = dialog.avatarGrid.getChildAdapterPosition((View) this.argument);
                        // -1 means the view has no adapter position, so the key is not consumed.
                        if (position != -1) {
                            // For example, with span 4, (39 / 4) * 4 = 36, so positions 36 to 38
                            // count as the last row.
                            int span = dialog.gridSpan;
                            // the item lies at or past the last full row of the 39 grid cells
                            boolean inLastRow = position >= (39 / span) * span;
                            if (inLastRow) {
                                EditText editText = dialog.nameEditText;
                                dialog.hideKeyboard(editText);
                                dialog.focusAvatarOrCancel();
                                z = true;
                                return z;
                            }
                        }
                    }
                }
                return false;
            default:
                // ENTER or DPAD_CENTER on key down toggles the history type in the selection,
                // refreshes its row and consumes the event.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER)) {
                    HistoryType item = (HistoryType) this.argument;
                    ChannelDialog dialog = (ChannelDialog) this.target;
                    Set set = (LinkedHashSet) dialog.secondary;
                    if (set.contains(item)) {
                        set.remove(item);
                    } else {
                        set.add(item);
                    }
                    dialog.updateRowSelection(item);
                    z = true;
                }
                return z;
        }
    }
}
