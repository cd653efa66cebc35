package app.core;

import android.view.View;

/** Posted when a view could not take focus right away: asks for it again once the view is laid out. */
public final class FocusRequestRunnable implements Runnable {
    public final View view;
    public final int kind;

    public FocusRequestRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.requestFocus();
    }
}
