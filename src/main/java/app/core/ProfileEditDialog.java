package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.quarobex.latinchanneltviptvboxOne.R;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Add/Edit Profile dialog.
 *
 * With allowAvatarChooser == true the dialog runs in two steps:
 *   Step 1 — name field
 *   Step 2 — avatar chooser grid
 *
 * Otherwise the name field, the avatar grid and the buttons are shown together.
 */
public final class ProfileEditDialog extends BaseDialog {

    public static final int STABILITY = 0;

    // ––– constructor args –––
    public final int                   titleResId;
    public final String                initialName;
    public final int                   selectedAvatar;
    public final boolean               nameRequired;
    public final boolean               dismissDisabled;
    public final boolean               allowAvatarChooser;   // true = show 2-step avatar flow
    public final Function          nameValidator;
    public final Function          saveListener;
    public final boolean               isTelevision;

    // ––– step state –––
    // 1 = name form, 2 = avatar chooser
    public int currentStep = 1;

    // ––– views –––
    public TextInputLayout  nameInputLayout;
    public EditText         nameEditText;
    public View             avatarLabel;
    public RecyclerView     avatarGrid;
    public View             buttonsContainer;
    public AppCompatButton  saveButton;
    public View             cancelButton;

    public AvatarAdapter avatarAdapter;

    public int gridSpan = 5;

    public ProfileEditDialog(
        Context    context,
        int            titleResId,
        String             initialName,
        int             selectedAvatar,
        boolean dismissDisabled,
        Function1          nameValidator,
        Function2   saveListener,
        int                           flags
        )
    {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Bits of flags select the default values of the options
        boolean nameRequired   = (flags & 0x10) != 0;
        boolean noDismiss      = (flags & 0x20) != 0 ? false : dismissDisabled;
        boolean avatarChooser  = (flags & 0x40) == 0;

        this.titleResId        = titleResId;
        this.initialName       = initialName;
        this.selectedAvatar    = selectedAvatar;
        this.nameRequired      = nameRequired;
        this.dismissDisabled   = noDismiss;
        this.allowAvatarChooser= avatarChooser;
        this.nameValidator     = nameValidator;
        this.saveListener      = saveListener;
        this.isTelevision      = ViewFinder.isTelevision(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profile_edit);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        }

        setCancelable(!dismissDisabled);
        setCanceledOnTouchOutside(false);

        TextView title = findViewById(R.id.profileDialogTitle);
        title.setText(titleResId);

        nameInputLayout    = findViewById(R.id.layoutProfileName);
        nameEditText       = findViewById(R.id.inputProfileName);
        avatarLabel        = findViewById(R.id.labelChooseAvatar);
        nameEditText.setText(initialName);
        nameEditText.setSelection(nameEditText.getText() != null ? nameEditText.getText().length() : 0);

        // make the name field focusable
        nameEditText.setFocusable(true);
        nameEditText.setFocusableInTouchMode(true);

        // Show the soft keyboard when the name field gets focus
        nameEditText.setShowSoftInputOnFocus(true);
        if (allowAvatarChooser) {
            // Name step: the keyboard shows a "Done" action
            nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        buttonsContainer   = findViewById(R.id.profileDialogButtons);
        saveButton         = findViewById(R.id.btnProfileSave);
        cancelButton       = findViewById(R.id.btnProfileCancel);

        // Cancel is hidden when dismissing is disabled or in the two-step flow
        if (dismissDisabled || allowAvatarChooser) {
            cancelButton.setVisibility(View.GONE);
        }

        avatarGrid = findViewById(R.id.avatarOptionsGrid);
        avatarAdapter = new AvatarAdapter(
                new AvatarSelectListener(6, this)
        );
        avatarAdapter.setSelectedPosition(MathUtils.clamp(selectedAvatar, 0, 39));
        gridSpan = isTelevision ? 7 : 4;
        avatarGrid.setLayoutManager(new GridLayoutManager(getContext(), gridSpan));
        avatarGrid.setAdapter(avatarAdapter);

        // The grid's children get focus before the grid itself
        avatarGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Register the scroll listener of the avatar grid
        avatarGrid.addOnScrollListener(new AvatarScrollListener(this));

        nameEditText.setOnFocusChangeListener(new FocusListener(3, this));

        nameEditText.setOnEditorActionListener(new EditorActionHandler(2, this));

        nameEditText.setOnKeyListener(new KeyHandler(this, 0));

        nameEditText.addTextChangedListener(new ViewTextWatcher(this, 1));

        // ---- Cancel button ----
        cancelButton.setOnClickListener(new DialogConfirmListener(this, 0));

        // ---- Save button ----
        saveButton.setOnClickListener(new DialogConfirmListener(this, 1));

        saveButton.setOnKeyListener(new KeyHandler(this, 1));

        cancelButton.setOnKeyListener(new KeyHandler(this, 2));

        // ---- Initial step visibility ----
        if (allowAvatarChooser) {
            // Step 1: show the name field; hide avatar chooser and buttons
            showNameForm();
        } else {
            // Single-step (edit): show everything at once
            nameInputLayout.setVisibility(View.VISIBLE);
            avatarLabel.setVisibility(View.VISIBLE);
            avatarGrid.setVisibility(View.VISIBLE);
            buttonsContainer.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(dismissDisabled ? View.GONE : View.VISIBLE);
            saveButton.setText(R.string.profiles_save);

            // TV only: run the deferred task on the name input
            if (isTelevision) {
                nameEditText.post(new DeferredStepTask(this, 2));
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Close the keyboard first if it is currently showing
            View focused = getCurrentFocus();
            if (focused != null) hideKeyboard(focused);
            if (allowAvatarChooser && currentStep == 2) {
                // Avatar chooser visible → go back to name form
                ((TextView) findViewById(R.id.profileDialogTitle)).setText(titleResId);
                showNameForm();
                return true;
            }
            // On first step: dismiss the dialog (Back = Cancel behaviour)
            if (!dismissDisabled) {
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // Close keyboard first
        View focused = getCurrentFocus();
        if (focused != null) hideKeyboard(focused);

        if (allowAvatarChooser && currentStep == 2) {
            ((TextView) findViewById(R.id.profileDialogTitle)).setText(titleResId);
            showNameForm();
        } else if (!dismissDisabled) {
            dismiss();
        }
    }

    // ---- Step helpers ----

    public final void showNameForm() {
        currentStep = 1;
        nameInputLayout.setVisibility(View.VISIBLE);
        avatarLabel.setVisibility(View.GONE);
        avatarGrid.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        // Ensure name field is always editable when returning to form
        nameEditText.setEnabled(true);
        nameEditText.setFocusable(true);
        nameEditText.setFocusableInTouchMode(true);
        // Posted to run after the current layout pass
        nameEditText.post(new DeferredStepTask(this, 0));
    }


    public final void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Validates the name and, if it passes, switches to the avatar chooser step.
     */
    public final void showAvatarChooser() {
        Editable editable = nameEditText.getText();
        String name;
        if (editable != null) {
            String s = editable.toString();
            name = s != null ? StringsKt.trim(s).toString() : null;
        } else {
            name = null;
        }
        if (!validateName(name == null ? "" : name)) return;

        nameEditText.setError(null);
        currentStep = 2;

        // Hide the soft keyboard
        hideKeyboard(nameEditText);

        // Hide name form, show avatar chooser
        nameInputLayout.setVisibility(View.GONE);
        avatarLabel.setVisibility(View.GONE);
        avatarGrid.setVisibility(View.VISIBLE);
        buttonsContainer.setVisibility(View.GONE);

        // Hide the Save and Cancel buttons
        saveButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        // Change title to "Choose Avatar"
        ((TextView) findViewById(R.id.profileDialogTitle))
                .setText(getContext().getString(R.string.profiles_choose_avatar));

        // TV only: scroll to the selected avatar.
        if (this.isTelevision) {
            scrollToAvatar(avatarAdapter.selectedPosition);
        }
    }

    /**
     * Checks that the name is present when required, not longer than 20 characters and not taken.
     * Returns true if validation passed.
     */
    public final boolean validateName(String trimmed) {
        if (nameRequired && trimmed.length() == 0) {
            nameEditText.setError(getContext().getString(R.string.profiles_name_required));
            nameEditText.requestFocus();
            return false;
        }
        if (trimmed.length() > 20) {
            nameEditText.setError(getContext().getString(R.string.profiles_name_too_long));
            nameEditText.requestFocus();
            return false;
        }
        if (trimmed.length() > 0 && (Boolean) ((Function1) nameValidator).invoke(trimmed)) {
            nameEditText.setError(getContext().getString(R.string.profiles_name_taken));
            nameEditText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Focus the SAVE button, or the CANCEL button as fallback.
     */
    public final void focusAvatarOrCancel()
    {
        View saveButton = this.saveButton;

        // Focus the SAVE button when it is visible and focusable.
        if (saveButton.getVisibility()== View.VISIBLE&&saveButton.isFocusable()) {
            saveButton.setFocusableInTouchMode(true);
            ((View)saveButton).requestFocus();
        } else if (cancelButton.getVisibility() == View.VISIBLE) {
            if(cancelButton.getVisibility() == View.VISIBLE)
            {
                cancelButton.setFocusable(true);
                cancelButton.setFocusableInTouchMode(true);
                ((View) cancelButton).requestFocus();
            }
        }
    }

    /**
     * Scrolls the grid to the given avatar and posts a follow-up task for that position.
     */
    public final void scrollToAvatar(int avatarId) {
        // Adapter position = avatarId (1:1 mapping)
        int clamped = MathUtils.clamp(avatarId, 0, 39);
        int pos = MathUtils.clamp(clamped, 0, 39);
        avatarGrid.scrollToPosition(pos);
        // Posted so it runs after the scroll
        avatarGrid.post(new ScrollToPositionTask(pos, 4, this));
    }

    // ---- helpers ----

    public final boolean hasNonBlankName() {
        Editable e = nameEditText.getText();
        if (e == null) return false;
        String s = e.toString();
        if (s == null) return false;
        CharSequence trimmed = StringsKt.trim(s).toString();
        return trimmed != null && trimmed.length() > 0;
    }

    /**
     * Shows a custom themed confirmation dialog before saving.
     * On confirm: saves name + selected avatar.
     */
    public final void showSaveConfirmDialog() {
        Editable editable = nameEditText.getText();
        String trimmed;
        if (editable != null) {
            String s = editable.toString();
            trimmed = s != null ? StringsKt.trim(s).toString() : null;
        } else {
            trimmed = null;
        }
        if (trimmed == null) trimmed = "";

        if (!validateName(trimmed)) {
            // Name is invalid — go back to the name form and show the error
            showNameForm();
            return;
        }
        final int avatarPos = avatarAdapter.selectedPosition;

        BaseDialog confirmDialog = new BaseDialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        confirmDialog.setContentView(R.layout.dialog_profile_save_confirm);
        confirmDialog.setCancelable(!dismissDisabled);
        confirmDialog.setCanceledOnTouchOutside(!dismissDisabled);

        Window confirmWindow = confirmDialog.getWindow();
        if (confirmWindow != null) {
            confirmWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.MATCH_PARENT);
            confirmWindow.setBackgroundDrawableResource(android.R.color.transparent);
            confirmWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        TextView message = confirmDialog.findViewById(R.id.profileSaveConfirmMessage);
        if (message != null) {
            message.setText(getContext().getString(R.string.profiles_save_confirm_msg, trimmed));
        }

        AppCompatButton cancelBtn = confirmDialog.findViewById(R.id.btnProfileSaveCancel);
        AppCompatButton confirmBtn = confirmDialog.findViewById(R.id.btnProfileSaveConfirm);

        View root = confirmDialog.findViewById(R.id.profileSaveConfirmRoot);
        if (root != null) {
            root.setOnClickListener(new DismissClickListener(this, confirmDialog, avatarPos));
        }
        View panel = confirmDialog.findViewById(R.id.profileSaveConfirmPanel);
        if (panel != null) panel.setOnClickListener(new ConsumeClickListener(11));

        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new DismissClickListener(confirmDialog, this, avatarPos));
        }
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new ConfirmSaveClickListener(confirmDialog, this, trimmed, avatarPos));
        }

        // TV: a task posted on the cancel button handles the focus of both buttons.
        // On mobile (touch) focus in touch mode is off for both buttons.
        if (isTelevision) {
            if (cancelBtn != null) {
                cancelBtn.post(new DispatchRunnable2(cancelBtn, 10, confirmBtn));
            }
        } else {
            if (cancelBtn != null) cancelBtn.setFocusableInTouchMode(false);
            if (confirmBtn != null) confirmBtn.setFocusableInTouchMode(false);
        }

        confirmDialog.show();
    }

}
