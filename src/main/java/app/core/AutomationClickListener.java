/*
 * Each listener is fixed to one kind when built, and onClick routes on that kind alone. The two
 * interval kinds open the activity's days dialog. The save kind writes the activity's current
 * choices to its prefs and closes the screen. Any other kind closes it without writing.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.AutomationActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

/**
 * Buttons of AutomationActivity: 0 channels/films/series interval, 1 EPG interval (days dialogs),
 * 2 save (both switches and intervals; AutomationWorker reads them), 3 back.
 */
public final class AutomationClickListener implements View.OnClickListener {
    public final AutomationActivity activity;
    public final int kind;

    public AutomationClickListener(AutomationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind above 2 falls to the default branch. An unknown kind therefore acts like back
        // and drops any unsaved choices.
        switch (kind) {
            case 0:
                activity.showDaysDialog(true);
                return;
            case 1:
                activity.showDaysDialog(false);
                return;
            case 2:
                // The switch states are read from the views at the moment of the click. The day
                // counts come from the activity fields that the days dialog set. apply() updates
                // the prefs in memory at once, so finishing right after it keeps the values.
                activity.settings.prefs.edit()
                        .putBoolean("automation_channels", activity.viewBinding.cbAutomationLiveVod.isChecked())
                        .putInt("automation_channels_days", activity.channelsDays)
                        .putBoolean("automation_epg", activity.viewBinding.cbAutomationEpg.isChecked())
                        .putInt("automation_epg_days", activity.epgDays)
                        .apply();
                Toast.makeText(activity, R.string.player_setting_save, Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            default:
                activity.finish();
        }
    }
}
