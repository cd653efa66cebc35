package app.core;

import android.view.View;

/**
 * Set on a dialog's panel so that a tap inside the panel is taken there and does not reach the
 * root's listener, which closes the dialog. The site number only tells the call sites apart.
 */
public final class ConsumeClickListener implements View.OnClickListener {
    public final int site;

    public ConsumeClickListener(int site) {
        this.site = site;
    }

    @Override
    public final void onClick(View view) {
        // Taking the click is the whole job: nothing else may run for it.
    }
}
