/*
 * Maps a settings card id to its action. Most ids start an activity through open, which adds a
 * "section" extra only when one is given. Id 6 starts no screen and asks the activity's update
 * helper to check for an update instead. Ids with no case fall to the coming-soon toast. Each
 * branch runs once per call, and invoke then returns Unit.
 */
package app.core;

import android.content.Intent;

import com.quarobex.latinchanneltviptvboxOne.AppLogActivity;
import com.quarobex.latinchanneltviptvboxOne.AutomationActivity;
import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.GeneralSettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;
import com.quarobex.latinchanneltviptvboxOne.ParentalControlActivity;
import com.quarobex.latinchanneltviptvboxOne.SettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.SettingsSectionActivity;
import com.quarobex.latinchanneltviptvboxOne.SpeedTestActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action of one settings card, chosen by cardId (the ids SettingsActivity passes). Cards without a
 * screen (device type, VPN, rate us, stream format, time format, external players) show the
 * coming-soon toast.
 */
public final class SettingsCardAction extends Lambda implements Function0 {
    public final SettingsActivity activity;
    public final int cardId;

    public SettingsCardAction(SettingsActivity activity, int cardId) {
        super(0);
        this.activity = activity;
        this.cardId = cardId;
    }

    @Override
    public final Object invoke() {
        // Ids 2, 4, 5, 9 and 11, and any id below 0 or above 14, have no case and reach default.
        switch (cardId) {
            case 0:
                open(MultiScreenActivity.class, null);
                break;
            case 1:
                open(SpeedTestActivity.class, null);
                break;
            case 3:
                // The card carries the log icon.
                open(AppLogActivity.class, null);
                break;
            case 6:
                // This is the only card that opens no screen, so it is the only branch that skips
                // open.
                activity.updateHelper.checkForUpdate();
                break;
            case 7:
                // Ids 7 and 14 start the same SettingsSectionActivity and differ only in the
                // "section" extra, "general" or "player".
                open(SettingsSectionActivity.class, "general");
                break;
            case 8:
                open(EpgSettingsActivity.class, null);
                break;
            case 10:
                open(AutomationActivity.class, null);
                break;
            case 12:
                open(ParentalControlActivity.class, null);
                break;
            case 13:
                open(GeneralSettingsActivity.class, null);
                break;
            case 14:
                open(SettingsSectionActivity.class, "player");
                break;
            default:
                SettingsActivity.showComingSoon(activity);
                break;
        }
        // Function0 callers expect a value, so Unit is returned even though the action's work is
        // its side effects.
        return Unit.INSTANCE;
    }

    /**
     * A null section adds no extra at all, so the target finds no "section" key rather than a null
     * value.
     */
    private void open(Class<?> screen, String section) {
        Intent intent = new Intent(activity, screen);
        if (section != null) {
            intent.putExtra("section", section);
        }
        activity.startActivity(intent);
    }
}
