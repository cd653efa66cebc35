/*
 * Runs on a handler or view queue and moves input focus to a given button.
 */
package app.core;

import androidx.appcompat.widget.AppCompatButton;

public final class FocusRequester implements Runnable {
    /**
     * Every branch of run, including default, calls requestFocus on the same button, so the value
     * of focusCase does not change the outcome.
     */
    public final int focusCase;
    public final AppCompatButton button;

    public FocusRequester(AppCompatButton button, int i) {
        this.focusCase = i;
        this.button = button;
    }

    @Override
    public final void run() {
        switch (focusCase) {
            case 0:
                button.requestFocus();
                return;
            case 1:
                button.requestFocus();
                return;
            case 2:
                button.requestFocus();
                return;
            case 3:
                button.requestFocus();
                return;
            case 4:
                button.requestFocus();
                return;
            case 5:
                button.requestFocus();
                return;
            case 6:
                button.requestFocus();
                return;
            default:
                button.requestFocus();
                return;
        }
    }
}
