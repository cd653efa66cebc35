/*
 * Shows a full-screen, non-cancellable dialog that asks for a four-character PIN and reports the
 * outcome through a two-argument callback. pinMode picks the title and message (1 when choosing a
 * PIN, 2 when verifying one). In submit, pinMode also decides whether the entry must match
 * expectedPin. submit passes true and the PIN before dismissing, while Back or Escape passes false
 * and null. The save button, close button and editor action each get listeners that hold this
 * dialog.
 */
package app.core;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

import kotlin.Function;
import kotlin.jvm.functions.Function2;

public final class ParentalPinDialog extends BaseDialog {
    public static final int DEFAULT_MODE = 0;
    public final String expectedPin;
    public final int pinMode;
    /**
     * Held as Function but invoked as Function2 everywhere. The sole constructor accepts only a
     * Function2, so those casts hold.
     */
    public final Function callback;
    public EditText pinInput;

    public ParentalPinDialog(LatinChannelActivity latinChannelActivity, int pinMode, String expectedPin, Function2 callback) {
        super(latinChannelActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.pinMode = pinMode;
        this.expectedPin = expectedPin;
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_parental_pin);
        // Outside touches and the default cancel are turned off, so Back reaches onKeyDown, which
        // tells the callback before the dialog closes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The keyboard shows when the window gains focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        View panel = findViewById(R.id.pinDialogPanel);
        if (panel != null) {
            // A click listener on the panel keeps taps inside it from going to views behind it.
            panel.setOnClickListener(new ConsumeClickListener(7));
        }
        TextView title = findViewById(R.id.pinDialogTitle);
        TextView message = findViewById(R.id.pinDialogMessage);
        EditText pinField = findViewById(R.id.pinDialogInput);
        this.pinInput = pinField;
        AppCompatButton saveBtn = (AppCompatButton) findViewById(R.id.btnPinSave);
        AppCompatButton closeBtn = (AppCompatButton) findViewById(R.id.btnPinClose);
        // Any other mode keeps the title and message text from the layout.
        switch (this.pinMode) {
            case 1:
                title.setText(R.string.settings_pin_title);
                message.setText(R.string.parental_choose_pin_message);
                break;
            case 2:
                title.setText(R.string.settings_pin_verify_title);
                message.setText(R.string.settings_pin_hint);
                break;
        }
        saveBtn.setOnClickListener(new PinButtonListener(this, 0));
        closeBtn.setOnClickListener(new PinButtonListener(this, 1));
        this.pinInput.setOnEditorActionListener(new EditorActionHandler(1, this));
        // The posted runnable receives this dialog and runs once the input field has been laid
        // out.
        this.pinInput.post(new ActionRunnable(20, this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            Function2 operator = (Function2) this.callback;
            // A cancel reports false with a null PIN, so the callback can tell it apart from a
            // submitted entry.
            operator.invoke(false, null);
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null text becomes an empty string and fails the length check. The check counts characters
     * only, so "12ab" passes in mode 1. In mode 2 the entry must also equal expectedPin exactly; a
     * mismatch shows a toast, clears the field, refocuses it and leaves the dialog open.
     */
    public final void submit() {
        Editable text = this.pinInput.getText();
        String entered = text != null ? text.toString() : null;
        String pin = entered != null ? entered : "";
        if (pin.length() != 4) {
            Toast toast = Toast.makeText(getContext(), R.string.settings_pin_error, Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // Mode 2 verifies the entered PIN against the stored one.
        if (this.pinMode == 2) {
            TextView input;
            String expected = this.expectedPin;
            if (!pin.equals(expected)) {
                Toast wrongToast = Toast.makeText(getContext(), R.string.settings_pin_wrong, Toast.LENGTH_SHORT);
                wrongToast.show();
                input = this.pinInput;
                input.setText("");
                this.pinInput.requestFocus();
                return;
            }
        }
        ((Function2) this.callback).invoke(true, pin);
        dismiss();
    }
}
