/*
 * One listener class serves many buttons on the EPG settings screen, and the id fixed at
 * construction picks the action in onClick. Some ids switch tabs, some open dialogs for the time
 * shift or for a new source, and some write preferences through the activity's settings and then
 * refresh labels or statistics. The time shift lives on the activity and is kept within -12 to 12
 * hours, both when stepped and when saved. A refresh of the sources runs as a coroutine in the
 * activity's lifecycle scope.
 */
package app.core;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityEpgSettingsBinding;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import androidx.core.math.MathUtils;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EpgSettingsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 have their own branch; any other value, not just 10, steps the time shift up.
     */
    public final int id;
    public final EpgSettingsActivity activity;

    public EpgSettingsClickListener(EpgSettingsActivity epgSettingsActivity, int i) {
        this.id = i;
        this.activity = epgSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityEpgSettingsBinding activityEpgSettingsBinding = null;
        switch (this.id) {
            case 0:
                final EpgSettingsActivity epgSettingsActivity = this.activity;
                epgSettingsActivity.selectTab(1);
                break;
            case 1:
                final EpgSettingsActivity epgSettingsActivity2 = this.activity;
                // Builds 25 choices from -12 to 12, each pair using the same text as label and
                // value. Positive numbers go through withPrefix with "+", while zero and negatives
                // use their plain decimal form.
                IntProgression intProgression = new IntRange(-12, 12);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intProgression, 10));
                IntIterator it = intProgression.iterator();
                while (it.hasNext()) {
                    int iNextInt = it.nextInt();
                    String str;
                    if (iNextInt > 0) {
                        str = StringHelper.withPrefix(iNextInt, "+");
                    } else {
                        str = String.valueOf(iNextInt);
                    }
                    arrayList.add(new Pair(str, str));
                }
                // The current value is formatted the same way as the choices, so it matches one of
                // their values while it stays in range.
                int i3 = epgSettingsActivity2.timeShiftHours;
                new SettingsOptionDialog(epgSettingsActivity2, epgSettingsActivity2.getString(R.string.epg_timeshift),
                        arrayList, i3 > 0 ? StringHelper.withPrefix(i3, "+") : String.valueOf(i3), new EpgOptionListener(0, epgSettingsActivity2)).show();
                break;
            case 2:
                EpgSettingsActivity epgSettingsActivity9 = this.activity;
                AppPrefs appPrefs3 = epgSettingsActivity9.settings;
                // Clamped again before writing, so the stored hour stays in -12 to 12 whatever
                // timeShiftHours holds.
                appPrefs3.prefs.edit().putInt("epg_time_shift_hours", MathUtils.clamp(epgSettingsActivity9.timeShiftHours, -12, 12)).apply();
                epgSettingsActivity9.refreshStats();
                Toast.makeText(epgSettingsActivity9, R.string.epg_saved, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                final EpgSettingsActivity epgSettingsActivity3 = this.activity;
                epgSettingsActivity3.selectTab(2);
                break;
            case 4:
                final EpgSettingsActivity epgSettingsActivity4 = this.activity;
                epgSettingsActivity4.selectTab(3);
                break;
            case 5:
                EpgSettingsActivity epgSettingsActivity5 = this.activity;
                // The flag is set before the coroutine is launched, so a second tap while it is
                // set starts no second refresh.
                if (!epgSettingsActivity5.updating) {
                    epgSettingsActivity5.updating = true;
                    epgSettingsActivity5.refreshSources();
                    // Launched in the activity's lifecycle scope, so the refresh is cancelled if
                    // the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(epgSettingsActivity5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpgRefresher(epgSettingsActivity5, null));
                }
                break;
            case 6:
                final EpgSettingsActivity epgSettingsActivity6 = this.activity;
                // Input field for a source address. The positive button hands it to
                // AddEpgSourceListener, and the negative button has no listener, so it only
                // dismisses the dialog.
                final EditText editText = new EditText(epgSettingsActivity6);
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                editText.setHint(epgSettingsActivity6.getString(R.string.epg_add_source_hint));
                editText.setPadding(40, 30, 40, 30);
                editText.setTextColor(epgSettingsActivity6.getColor(R.color.text_primary));
                editText.setHintTextColor(epgSettingsActivity6.getColor(R.color.text_muted));
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(epgSettingsActivity6);
                alertBuilder.setTitle(R.string.epg_add_source_title);
                AlertDialog alertDialogWrapperCreate = alertBuilder.setView(editText)
                        .setPositiveButton(R.string.epg_add_source, new AddEpgSourceListener(editText, epgSettingsActivity6))
                        .setNegativeButton(R.string.settings_close, null).create();
                // Attached before show() so that it runs for this first display.
                alertDialogWrapperCreate.setOnShowListener(new DialogWindowShowListener(alertDialogWrapperCreate, epgSettingsActivity6));
                alertDialogWrapperCreate.show();
                break;
            case 7:
                final EpgSettingsActivity epgSettingsActivity7 = this.activity;
                AppPrefs appPrefs = epgSettingsActivity7.settings;
                // Writes the opposite of the current setting, which toggles it.
                appPrefs.prefs.edit().putBoolean("show_epg_in_channels_list", !(epgSettingsActivity7.settings != null ? epgSettingsActivity7.settings : null).isShowEpgInChannelsList()).apply();
                epgSettingsActivity7.updateShowListLabel();
                break;
            case 8:
                final EpgSettingsActivity epgSettingsActivity8 = this.activity;
                AppPrefs appPrefs2 = epgSettingsActivity8.settings;
                ActivityEpgSettingsBinding activityEpgSettingsBinding2 = epgSettingsActivity8.viewBinding;
                if (activityEpgSettingsBinding2 != null) {
                    activityEpgSettingsBinding = activityEpgSettingsBinding2;
                }
                // Saves whether the with-guide radio button is checked as the guide-only filter.
                appPrefs2.prefs.edit().putBoolean("epg_only_channels_with_guide", activityEpgSettingsBinding.rbWithEpg.isChecked()).apply();
                epgSettingsActivity8.refreshStats();
                Toast.makeText(epgSettingsActivity8, R.string.epg_saved, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                // Steps down one hour; at -12 the clamp leaves the value unchanged.
                this.activity.timeShiftHours = MathUtils.clamp(this.activity.timeShiftHours - 1, -12, 12);
                this.activity.updateTimeShiftLabel();
                break;
            default:
                // Steps up one hour; at 12 the clamp leaves the value unchanged.
                this.activity.timeShiftHours = MathUtils.clamp(this.activity.timeShiftHours + 1, -12, 12);
                this.activity.updateTimeShiftLabel();
                break;
        }
    }
}
