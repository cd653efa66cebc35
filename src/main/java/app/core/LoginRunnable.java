package app.core;

import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.LoginActivity;

/**
 * Posted by the login screen. Kind 0 hides the error message (5 s after showError), kind 1 focuses
 * the QR mode button (TV), any other kind the sign-in button.
 */
public final class LoginRunnable implements Runnable {
    public final LoginActivity activity;
    public final int kind;

    public LoginRunnable(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.binding.errorMessage.setVisibility(View.GONE);
                break;
            case 1:
                this.activity.binding.loginModeQrButton.requestFocus();
                break;
            default:
                this.activity.binding.signInButton.requestFocus();
                break;
        }
    }
}
