package app.core;

import android.view.View;

/**
 * Focus listener of the film player. Kind 0 is set on the player controls and restarts the
 * auto-hide timer when one of them gains focus; kinds 1 and 2 are set on the settings rows and
 * scroll the focused row into view, remembering its place for D-pad navigation.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final MoviePlayerController controller;
    public final int kind;

    public FocusChangeHandler(MoviePlayerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (kind == 0) {
            if (controller.controlsVisible) {
                controller.scheduleHideControls();
            }
            return;
        }
        int index = controller.getFocusableItems().indexOf(view);
        if (index >= 0) {
            controller.lastFocusIndex = index;
        }
        controller.scrollToView(view);
    }
}
