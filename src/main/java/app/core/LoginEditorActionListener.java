package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.LoginActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityLoginBinding;

/**
 * Handles editor actions on the login form. Action 0 belongs to the first field, and any other
 * value to the password field.
 */
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final int action;
    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.action) {
            case 0:
                LoginActivity loginActivity = this.activity;
                int i2 = LoginActivity.defaultMode;
                // Key code 66 is the enter key
                if (i != 2 && i != 5 && (keyEvent == null || keyEvent.getAction() != 0 || keyEvent.getKeyCode() != 66)) {
                    return false;
                }
                ActivityLoginBinding activityLoginBinding = loginActivity.binding;
                // Returning true consumes the action, so the editor takes no default step.
                loginActivity.focusAndShowKeyboard(activityLoginBinding.passwordInput);
                return true;
            default:
                LoginActivity loginActivity2 = this.activity;
                int i4 = LoginActivity.defaultMode;
                // The password field also accepts IME action 6 (Done).
                if (i != 6 && i != 2) {
                    if (i != 2 && i != 5 && (keyEvent == null || keyEvent.getAction() != 0 || keyEvent.getKeyCode() != 66)) {
                        return false;
                    }
                }
                // The keyboard is hidden and the button focused before sign-in starts.
                loginActivity2.hideKeyboard(true);
                ActivityLoginBinding activityLoginBinding2 = loginActivity2.binding;
                activityLoginBinding2.signInButton.requestFocus();
                loginActivity2.onSignInClicked();
                return true;
        }
    }
}
