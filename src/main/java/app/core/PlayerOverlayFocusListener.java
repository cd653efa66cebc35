/*
 * A focus listener whose kind decides what happens when a view gains focus. Kind 0 calls
 * scheduleAutoHide, kind 1 also scrolls the view into the viewport, and any other kind only
 * scrolls. Losing focus does nothing.
 */
package app.core;

import android.view.View;

public final class PlayerOverlayFocusListener implements View.OnFocusChangeListener {
    public final PlayerOverlayController owner;
    public final int kind;

    public PlayerOverlayFocusListener(PlayerOverlayController playerOverlayController, int i) {
        this.kind = i;
        this.owner = playerOverlayController;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0 -> {
                if (z) {
                    this.owner.scheduleAutoHide();
                }
            }
            case 1 -> {
                if (z) {
                    PlayerOverlayController playerOverlayController = this.owner;
                    playerOverlayController.scheduleAutoHide();
                    playerOverlayController.scrollIntoViewport(view);
                }
            }
            default -> {
                if (z) {
                    this.owner.scrollIntoViewport(view);
                }
            }
        }
    }
}
