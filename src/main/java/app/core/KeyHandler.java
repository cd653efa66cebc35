/*
 * D-pad key listener for ProfileEditDialog whose behavior is chosen by kind. Kind 0 moves from the
 * name field to the avatar chooser once a non-blank name is typed. Every other kind handles the up
 * key, either refocusing the name field or scrolling back to the selected avatar.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class KeyHandler implements View.OnKeyListener {
    /**
     * 0 selects the name-field handler; any other value selects the up-key handler, which is the
     * same for 1 and the default branch.
     */
    public final int kind;
    public final ProfileEditDialog dialog;

    public KeyHandler(ProfileEditDialog profileEditDialog, int i) {
        this.kind = i;
        this.dialog = profileEditDialog;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                ProfileEditDialog profileEditDialog = this.dialog;
                // Acts only on key-down of down, center or enter while the chooser is allowed and
                // the dialog is on step 1; anything else returns false so the view handles it.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && profileEditDialog.allowAvatarChooser && profileEditDialog.currentStep == 1 && (i == KeyEvent.KEYCODE_DPAD_DOWN || i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER)) {
                    // With a blank name the key is not consumed, and the dialog stays on the name
                    // field.
                    if (profileEditDialog.hasNonBlankName()) {
                        EditText editText = profileEditDialog.nameEditText;
                        profileEditDialog.hideKeyboard(editText);
                        profileEditDialog.showAvatarChooser();
                        return true;
                    }
                }
                return false;
            case 1:
                ProfileEditDialog profileEditDialog2 = this.dialog;
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_DPAD_UP) {
                    return false;
                }
                // With the chooser allowed and the dialog not on step 2, up refocuses the name
                // field; otherwise it scrolls to the selected avatar, and both paths consume the
                // event.
                if (profileEditDialog2.allowAvatarChooser && profileEditDialog2.currentStep != 2) {
                    profileEditDialog2.nameEditText.requestFocus();
                    return true;
                }
                profileEditDialog2.scrollToAvatar(profileEditDialog2.avatarAdapter.selectedPosition);
                return true;
            default:
                ProfileEditDialog profileEditDialog3 = this.dialog;
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_DPAD_UP) {
                    return false;
                }
                if (profileEditDialog3.allowAvatarChooser && profileEditDialog3.currentStep != 2) {
                    profileEditDialog3.nameEditText.requestFocus();
                    return true;
                }
                profileEditDialog3.scrollToAvatar(profileEditDialog3.avatarAdapter.selectedPosition);
                return true;
        }
    }
}
