/*
 * Two-argument callback for SettingsSectionActivity's option pickers, taking a chosen value and
 * its label. The id selects which setting is saved, and the label is ignored in every case. Each
 * preference write uses apply, which updates the in-memory values at once, so the refresh right
 * after already sees the new value.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.quarobex.latinchanneltviptvboxOne.SettingsSectionActivity;

public final class SettingsSectionLambda extends Lambda implements Function2 {
    public final int id;
    public final SettingsSectionActivity activity;

    public SettingsSectionLambda(SettingsSectionActivity settingsSectionActivity, int i) {
        super(2);
        this.id = i;
        this.activity = settingsSectionActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                String codeValue = (String) obj;
                String label = (String) obj2;
                AppPrefs appPrefs = this.activity.preferences;
                // Only a real change is saved and applied, since recreate restarts the activity.
                // Choosing the current language does nothing.
                if (!codeValue.equals(appPrefs.getLanguage())) {
                    AppPrefs appPrefs2 = this.activity.preferences;
                    appPrefs2.setLanguage(codeValue);
                    Assertions.applyLocale(codeValue);
                    this.activity.recreate();
                }
                return Unit.INSTANCE;
            case 1:
                String value = (String) obj;
                String optionLabel = (String) obj2;
                AppPrefs appPrefs3 = this.activity.preferences;
                // Style here, and color in the next case, are stored as given; then the row values
                // are refreshed.
                appPrefs3.prefs.edit().putString("subtitle_style", value).apply();
                this.activity.refreshRowValues();
                return Unit.INSTANCE;
            case 2:
                String value2 = (String) obj;
                String optionLabel2 = (String) obj2;
                AppPrefs appPrefs4 = this.activity.preferences;
                appPrefs4.prefs.edit().putString("subtitle_color", value2).apply();
                this.activity.refreshRowValues();
                return Unit.INSTANCE;
            case 3:
                String value3 = (String) obj;
                String str = (String) obj2;
                AppPrefs appPrefs5 = this.activity.preferences;
                // Anything other than "software" is stored as "hardware", e.g. "auto" becomes
                // "hardware".
                String decoderModeValue = value3.equals("software") ? "software" : "hardware";
                appPrefs5.prefs.edit().putString("video_decoder_mode", decoderModeValue).apply();
                this.activity.refreshPlayerRows();
                return Unit.INSTANCE;
            // Id 4 and any other unmatched id land here, storing the raw value under "bufer".
            default:
                String value4 = (String) obj;
                String str2 = (String) obj2;
                AppPrefs appPrefs6 = this.activity.preferences;
                appPrefs6.prefs.edit().putString("bufer", value4).apply();
                this.activity.refreshPlayerRows();
                return Unit.INSTANCE;
        }
    }
}
