/*
 * Click listener for GeneralSettingsActivity whose action is chosen by kind. Kinds 0 to 3 open a
 * SettingsOptionDialog for the autoplay delay, the recently-added limit, the live recently-watched
 * limit or the language, preselected from the activity's current field and given a
 * SettingsFieldSetter of a matching kind. Kind 4 asks before clearing the cache, kind 5 saves all
 * settings to preferences, and any other kind closes the activity.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quarobex.latinchanneltviptvboxOne.GeneralSettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SettingsClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 5 map to the cases in onClick; anything else only finishes the activity.
     */
    public final int kind;
    public final GeneralSettingsActivity activity;

    public SettingsClickHandler(GeneralSettingsActivity generalSettingsActivity, int i) {
        this.kind = i;
        this.activity = generalSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GeneralSettingsActivity generalSettingsActivity6 = this.activity;
                // Each option pairs a delay label with itself, so one string is both value and
                // display text, e.g. ("30s", "30s").
                List<String> delays = CollectionsKt.listOf(new String[]{"10s", "20s", "30s", "40s", "50s", "60s"});
                // The capacity hint is the list's size, 6 here, since listOf returns a collection;
                // 10 applies only to other iterables.
                ArrayList<Pair> options3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(delays, 10));
                for (String s : delays) {
                    options3.add(new Pair(s, s));
                }
                String string3 = generalSettingsActivity6.getString(R.string.enable_autoplay_next_episode);
                // The current delayLabel is passed as the preselected value; the dialog also gets
                // a SettingsFieldSetter of kind 0.
                String str2 = generalSettingsActivity6.delayLabel;
                new SettingsOptionDialog(generalSettingsActivity6, string3, options3, str2, new SettingsFieldSetter(generalSettingsActivity6, 0)).show();
                return;
            case 1:
                GeneralSettingsActivity generalSettingsActivity2 = this.activity;
                // Choices run from 10 to 50 in steps of 10, then 100.
                List<Integer> addedLimits = CollectionsKt.listOf(10, 20, 30, 40, 50, 100);
                ArrayList<Pair> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addedLimits, 10));
                for (Number number : addedLimits) {
                    int intValue = number.intValue();
                    // Numbers become string pairs, e.g. 50 becomes ("50", "50"), which is why the
                    // current limit is also passed as a string.
                    options.add(new Pair(String.valueOf(intValue), String.valueOf(intValue)));
                }
                GeneralSettingsActivity generalSettingsActivity3 = this.activity;
                String string = generalSettingsActivity2.getString(R.string.recently_added_limit);
                String valueOf = String.valueOf(generalSettingsActivity3.recentlyAddedLimit);
                new SettingsOptionDialog(generalSettingsActivity2, string, options, valueOf, new SettingsFieldSetter(generalSettingsActivity2, 3)).show();
                return;
            case 2:
                GeneralSettingsActivity generalSettingsActivity4 = this.activity;
                // The live watched limit starts lower, at 5, than the added limit's 10.
                List<Integer> watchedLimits = CollectionsKt.listOf(5, 10, 20, 30, 40, 50);
                ArrayList<Pair> options2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(watchedLimits, 10));
                for (Number number : watchedLimits) {
                    int intValue = number.intValue();
                    options2.add(new Pair(String.valueOf(intValue), String.valueOf(intValue)));
                }
                GeneralSettingsActivity generalSettingsActivity5 = this.activity;
                String string2 = generalSettingsActivity4.getString(R.string.recently_watched_limit_live);
                String valueOf2 = String.valueOf(generalSettingsActivity5.recentlyWatchedLimitLive);
                new SettingsOptionDialog(generalSettingsActivity4, string2, options2, valueOf2, new SettingsFieldSetter(generalSettingsActivity4, 1)).show();
                return;
            case 3:
                GeneralSettingsActivity generalSettingsActivity = this.activity;
                // Each option pairs a language code with its localized name; the stored
                // languageCode, such as "es", is passed as the current choice.
                List<Pair> listOf = CollectionsKt.listOf(new Pair("en", generalSettingsActivity.getString(R.string.lang_english)), new Pair("es", generalSettingsActivity.getString(R.string.lang_spanish)), new Pair("fr", generalSettingsActivity.getString(R.string.lang_french)), new Pair("it", generalSettingsActivity.getString(R.string.lang_italian)));
                String str = generalSettingsActivity.languageCode;
                new SettingsOptionDialog(generalSettingsActivity, generalSettingsActivity.getString(R.string.choose_your_language), listOf, str, new SettingsFieldSetter(generalSettingsActivity, 2)).show();
                return;
            case 4:
                GeneralSettingsActivity generalSettingsActivity7 = this.activity;
                // Clearing the cache needs confirmation, so this click itself clears nothing.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(generalSettingsActivity7);
                alertBuilder.setMessage(R.string.settings_clear_cache_confirm);
                // Only OK runs SettingsDialogClickListener of kind 0; Cancel has no listener and
                // just dismisses the dialog.
                alertBuilder.setPositiveButton(android.R.string.ok, new SettingsDialogClickListener(0, generalSettingsActivity7)).setNegativeButton(android.R.string.cancel, null).create().show();
                return;
            case 5:
                GeneralSettingsActivity generalSettingsActivity8 = this.activity;
                // Compared before setLanguage below overwrites the stored value; false means the
                // user picked a different language.
                boolean equals = Objects.equals(generalSettingsActivity8.languageCode, generalSettingsActivity8.settings.getLanguage());
                // Every checkbox is read from the view binding at click time and saved under its
                // own key in settings.prefs.
                JsonUtils.putBoolean(generalSettingsActivity8.settings.prefs, "auto_start", generalSettingsActivity8.viewBinding.cbAutoStart.isChecked());
                AppPrefs appPrefs = generalSettingsActivity8.settings;
                boolean isChecked = generalSettingsActivity8.viewBinding.cbFullEpg.isChecked();
                JsonUtils.putBoolean(appPrefs.prefs, "full_epg", isChecked);
                AppPrefs appPrefs2 = generalSettingsActivity8.settings;
                boolean isChecked2 = generalSettingsActivity8.viewBinding.cbSubtitleActive.isChecked();
                JsonUtils.putBoolean(appPrefs2.prefs, "subtitle_active", isChecked2);
                AppPrefs appPrefs3 = generalSettingsActivity8.settings;
                boolean isChecked3 = generalSettingsActivity8.viewBinding.cbAutoplayEpisode.isChecked();
                JsonUtils.putBoolean(appPrefs3.prefs, "autoplay_episode", isChecked3);
                // The delay is stored as its label string, such as "30s", not as a number of
                // seconds.
                generalSettingsActivity8.settings.prefs.edit().putString("autoplay_seconds", generalSettingsActivity8.delayLabel).apply();
                AppPrefs appPrefs4 = generalSettingsActivity8.settings;
                boolean isChecked4 = generalSettingsActivity8.viewBinding.cbAutoClearCache.isChecked();
                JsonUtils.putBoolean(appPrefs4.prefs, "auto_clear_cache", isChecked4);
                AppPrefs appPrefs5 = generalSettingsActivity8.settings;
                boolean isChecked5 = generalSettingsActivity8.viewBinding.cbShowEpgInList.isChecked();
                JsonUtils.putBoolean(appPrefs5.prefs, "show_epg_in_channels_list", isChecked5);
                AppPrefs appPrefs6 = generalSettingsActivity8.settings;
                boolean isChecked6 = generalSettingsActivity8.viewBinding.cbAutoPlayLive.isChecked();
                JsonUtils.putBoolean(appPrefs6.prefs, "auto_play_channel_in_live", isChecked6);
                // Picture-in-picture is saved only while its checkbox is visible, so a hidden box
                // leaves the earlier preference untouched.
                if (generalSettingsActivity8.viewBinding.cbPictureInPicture.getVisibility() == View.VISIBLE) {
                    AppPrefs appPrefs7 = generalSettingsActivity8.settings;
                    boolean isChecked7 = generalSettingsActivity8.viewBinding.cbPictureInPicture.isChecked();
                    JsonUtils.putBoolean(appPrefs7.prefs, "picinpic", isChecked7);
                }
                // Both limits come from the activity fields set through the option dialogs, not
                // from a view.
                generalSettingsActivity8.settings.prefs.edit().putInt("recently_added_limit", generalSettingsActivity8.recentlyAddedLimit).apply();
                generalSettingsActivity8.settings.prefs.edit().putInt("recently_watched_limit_live", generalSettingsActivity8.recentlyWatchedLimitLive).apply();
                // The language is stored and then applied through LocaleHelper before the activity
                // is recreated or finished.
                generalSettingsActivity8.settings.setLanguage(generalSettingsActivity8.languageCode);
                LocaleHelper.applyLocale(generalSettingsActivity8.languageCode);
                // The toast shows in both branches, ahead of recreate or finish.
                Toast.makeText(generalSettingsActivity8, R.string.player_setting_save, Toast.LENGTH_SHORT).show();
                // A changed language needs the activity to be recreated.
                if (!equals) {
                    generalSettingsActivity8.recreate();
                    return;
                } else {
                    generalSettingsActivity8.finish();
                    return;
                }
            default:
                // Any other kind closes the settings screen without saving anything.
                this.activity.finish();
                return;
        }
    }
}
