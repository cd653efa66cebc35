package app.core;

import android.view.View;

/**
 * Focus on the rail's avatar opens the rail; when the focus leaves the rail altogether it closes.
 */
public final class RailFocusListener implements View.OnFocusChangeListener {
    public final NavRailController controller;
    public final View avatar;

    public RailFocusListener(NavRailController controller, View avatar) {
        this.controller = controller;
        this.avatar = avatar;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            controller.setExpanded(true);
        } else if (!controller.hasFocusWithin()) {
            controller.setExpanded(false);
        }
    }
}
