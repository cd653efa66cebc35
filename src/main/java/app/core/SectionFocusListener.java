package app.core;

import android.view.View;

/**
 * Focus on a section of the rail opens the rail; when the focus leaves the rail (neither a section
 * nor the avatar has it) the rail closes.
 */
public final class SectionFocusListener implements View.OnFocusChangeListener {
    public final NavRailController controller;
    public final View section;
    public final View avatar;
    public final int kind;

    public SectionFocusListener(NavRailController controller, View section, View avatar, int kind) {
        this.controller = controller;
        this.section = section;
        this.avatar = avatar;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            controller.setExpanded(true);
        } else if (!controller.hasFocusWithin() && !avatar.hasFocus()) {
            controller.setExpanded(false);
        }
    }
}
