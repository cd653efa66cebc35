package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Focus listener shared by several views; kind picks the branch and the type of target.
 * Kinds in use: 3 the name field of ProfileEditDialog, 5 EpisodeAdapter. Each owner adds its branch.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 3: {
                // Touch devices get the keyboard with the focus; on TV it opens on a key press.
                ProfileEditDialog dialog = (ProfileEditDialog) target;
                if (!hasFocus) {
                    dialog.hideKeyboard(view);
                } else if (!dialog.isTelevision) {
                    InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 5: {
                // An episode card that takes focus sizes the grid to it and scrolls its row into view.
                if (hasFocus) {
                    ((EpisodeAdapter) target).onClickListener.invoke(view);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("FocusListener kind " + kind);
        }
    }
}
