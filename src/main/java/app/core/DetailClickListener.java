package app.core;

import android.view.View;

/**
 * Clicks in the guide's detail overlay: kind 0 is the dimmed backdrop, which closes the overlay;
 * kind 1 is the panel itself, whose clicks are consumed so they do not reach the backdrop.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final EpgGuideDialog dialog;
    public final int kind;

    public DetailClickListener(EpgGuideDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            dialog.hideDetailOverlay();
        }
    }
}
