/*
 * Handles the clicks of the parental control screen. Kinds 0-3 map to selectTab(kind + 1). Kind 4
 * runs the PIN checks in a fixed order: the old PIN against the stored one, then the new PIN's
 * length, then the confirmation. The first failing check shows its toast and stops. Only when all
 * checks pass is the new PIN saved and the fields cleared.
 */
package app.core;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.ParentalControlActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

import kotlin.text.StringsKt;

/**
 * Clicks of ParentalControlActivity: kinds 0-3 select the live, movies, series and security tabs
 * (tabs 1-4); kind 4 is the security panel's "Update PIN" button.
 */
public final class TabClickListener implements View.OnClickListener {
    public final ParentalControlActivity activity;
    public final int kind;

    public TabClickListener(ParentalControlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 4, negative ones included, is passed to selectTab; for example kind
        // 2 selects tab 3.
        if (kind != 4) {
            activity.selectTab(kind + 1);
            return;
        }
        // The current PIN is asked for only when one is stored (the field is hidden otherwise).
        String stored = activity.session.getParentalPin();
        // A stored PIN of only spaces counts as none, so the old-PIN field is then not checked.
        boolean hasPin = stored != null && !StringsKt.isBlank(stored);
        // A null Editable becomes "", so the equals calls below never see null.
        String oldPin = text(activity.getBinding().oldPinInput.getText());
        String newPin = text(activity.getBinding().newPinInput.getText());
        String confirmPin = text(activity.getBinding().confirmPinInput.getText());
        if (hasPin && !oldPin.equals(stored)) {
            Toast.makeText(activity, R.string.settings_pin_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked; any four characters pass.
        if (newPin.length() != 4) {
            Toast.makeText(activity, R.string.settings_pin_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPin.equals(confirmPin)) {
            Toast.makeText(activity, R.string.parental_pin_mismatch, Toast.LENGTH_SHORT).show();
            return;
        }
        // This line is reached only after every check passes. apply() writes in the background.
        activity.session.prefs.edit().putString("parental_control_pin", newPin).apply();
        Toast.makeText(activity, R.string.parental_pin_updated, Toast.LENGTH_SHORT).show();
        // Fields are cleared only on success; after a failure the entered values stay for
        // correction.
        activity.clearSearchFields();
    }

    private static String text(Editable editable) {
        return editable != null ? editable.toString() : "";
    }
}
