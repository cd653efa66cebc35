package app.core;

import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SettingsSectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * What the parental section of SettingsSectionActivity does once its PIN dialog is accepted:
 * 0 PIN verified for a change, ask for the new one; 1 turn parental control off; 2 (first PIN set)
 * and 3 turn it on; 4 open category blocking; 5 new PIN stored. A cancelled dialog does nothing.
 */
public final class ParentalCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final SettingsSectionActivity activity;
    public final int kind;

    public ParentalCallback(SettingsSectionActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean accepted) {
        if (!accepted) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                activity.showChoiceDialog(true, new ParentalCallback(activity, 5));
                break;
            case 1:
                activity.preferences.setParentalControlEnabled(false);
                activity.refreshParentalRows();
                break;
            case 2:
            case 3:
                activity.preferences.setParentalControlEnabled(true);
                activity.refreshParentalRows();
                break;
            case 4:
                new CategoryBlockDialog(activity, activity, activity.preferences, activity.auxPreferences).show();
                break;
            default:
                Toast.makeText(activity, R.string.parental_pin_updated, Toast.LENGTH_SHORT).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
