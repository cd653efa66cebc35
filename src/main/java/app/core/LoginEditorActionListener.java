/*
 * Keyboard action handler for the login screen's text fields, with the field chosen by the action
 * code. Code 0 moves focus to the password input and shows the keyboard. Any other code hides the
 * keyboard, focuses the sign-in button and starts sign-in. Both paths return true only when they
 * handle the action, so other actions fall through to default handling.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.LoginActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityLoginBinding;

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
                // Accepts Go, Next or a hardware Enter key-down; an Enter key-up returns false, so
                // one Enter press moves focus only once.
                if (i != EditorInfo.IME_ACTION_GO && i != EditorInfo.IME_ACTION_NEXT && (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                ActivityLoginBinding activityLoginBinding = loginActivity.binding;
                // Returning true consumes the event, so the editor does not also apply its own
                // default action.
                loginActivity.focusAndShowKeyboard(activityLoginBinding.passwordInput);
                return true;
            default:
                LoginActivity loginActivity2 = this.activity;
                int i4 = LoginActivity.defaultMode;
                // The password field also accepts Done.
                if (i != EditorInfo.IME_ACTION_DONE && i != EditorInfo.IME_ACTION_GO) {
                    // The Go test repeats the outer one, so by this point it passes only for Next
                    // or an Enter key-down.
                    if (i != EditorInfo.IME_ACTION_GO && i != EditorInfo.IME_ACTION_NEXT && (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                        return false;
                    }
                }
                // The keyboard is hidden and focus moved to the button before sign-in starts.
                loginActivity2.hideKeyboard(true);
                ActivityLoginBinding activityLoginBinding2 = loginActivity2.binding;
                activityLoginBinding2.signInButton.requestFocus();
                loginActivity2.onSignInClicked();
                return true;
        }
    }
}
