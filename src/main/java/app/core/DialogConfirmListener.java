/*
 * Handles the two buttons of ProfileEditDialog, chosen by mode: 0 acts as back or cancel, and any
 * other value acts as next or confirm. Both first hide the keyboard for the name field. Then they
 * act on the dialog's currentStep together with its allowAvatarChooser and dismissDisabled flags.
 * Step 1 is the name form and step 2 is the avatar chooser.
 */
package app.core;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class DialogConfirmListener implements View.OnClickListener {
    public final int mode;
    public final ProfileEditDialog dialog;

    public DialogConfirmListener(ProfileEditDialog profileDialog, int i) {
        mode = i;
        dialog = profileDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EditText editText = dialog.nameEditText;
                if (editText == null)
                    editText = null;

                dialog.hideKeyboard(editText);
                // Back from step 2 returns to the name form only when the avatar chooser is
                // enabled and dismissing is not disabled. In every other case the dialog closes.
                if (!dialog.allowAvatarChooser || dialog.currentStep != 2 || dialog.dismissDisabled) {
                    dialog.dismiss();
                } else {
                    dialog.showNameForm();
                }
                break;
            default:
                EditText editText2 = dialog.nameEditText;
                if (editText2 == null)
                    editText2 = null;

                dialog.hideKeyboard(editText2);
                // With the avatar chooser enabled, step 1 moves on to the chooser and step 2 asks
                // for save confirmation. Only when neither applies is the name read and saved
                // here.
                if (dialog.allowAvatarChooser && dialog.currentStep == 1) {
                    dialog.showAvatarChooser();
                } else if (dialog.allowAvatarChooser && dialog.currentStep == 2) {
                    dialog.showSaveConfirmDialog();
                } else {
                    EditText editText3 = dialog.nameEditText;
                    if (editText3 == null)
                        editText3 = null;

                    Editable text = editText3.getText();
                    String string;
                    // A missing Editable becomes an empty string. Otherwise the name is trimmed,
                    // so an entry of "  Ann " is saved as "Ann".
                    if (text == null || (string = text.toString()) == null) {
                        string = null;
                    } else {
                        CharSequence trimmed = StringsKt.trim(string);
                        String obj = trimmed.toString();
                        string = obj;
                    }

                    if (string == null)
                        string = "";

                    // Only a valid name is saved and closes the dialog. On failure the dialog
                    // stays open. The selected avatar is passed on unchanged.
                    if (dialog.validateName(string)) {
                        AvatarAdapter avatarAdapter = dialog.avatarAdapter;
                        if (avatarAdapter == null)
                            avatarAdapter = null;

                        // The selected position is an Integer and may be null if no avatar was
                        // picked.
                        Integer num = avatarAdapter.selectedPosition;
                        ((Function2) dialog.saveListener).invoke(string, num);
                        dialog.dismiss();
                    }
                }
                break;
        }
    }
}
