package app.core;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * D-pad centre and Enter run the action of a settings card (kind 0, SettingsActivity) or a
 * settings row (kind 1, SettingsSectionActivity) on key down; other keys go on as usual.
 */
public final class CardKeyListener implements View.OnKeyListener {
    public final Function0 onClick;
    public final int kind;

    public CardKeyListener(Function0 onClick, int kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // The key up is taken too, so the view does not also report a click for it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            onClick.invoke();
        }
        return true;
    }
}
