/*
 * Tests the settings hub and its sections by clicking as a user would, then reading the stored
 * result through AppPrefs, ProfileStore or the raw SharedPreferences files. hub logs in with a
 * profile and builds SettingsActivity. section clicks a hub card and builds the
 * SettingsSectionActivity started by that card's intent. clickRow and choose then drive rows by
 * index and SettingsOptionDialog options by label. Row indices are positional, so reordering the
 * section's rows changes which setting each test touches.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import app.core.AppPrefs;
import app.core.ChannelDialog;
import app.core.ConfirmDialog;
import app.core.ProfileStore;
import app.core.SettingsOptionDialog;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySettingsBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.ItemSettingsCardBinding;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings hub, the general and player sections, history, account info, log out, language, cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SettingsActivity hub() throws Exception {
        // Every call logs in again and builds a new hub.
        StandIn.loginWithProfile(context);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks a hub card and returns the screen it started (null when none). */
    private static Intent click(SettingsActivity hub, ItemSettingsCardBinding card) {
        // Idles so the click's posted work runs. getNextStartedActivity takes the queued intent,
        // or returns null when the card started nothing.
        card.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(hub).getNextStartedActivity();
    }

    /** The general (or another) section, opened from the hub's card as the user does. */
    private SettingsSectionActivity section(Function<ActivitySettingsBinding, ItemSettingsCardBinding> card) throws Exception {
        SettingsActivity hub = hub();
        Intent next = click(hub, card.apply(hub.binding));
        return Robolectric.buildActivity(SettingsSectionActivity.class, next).setup().get();
    }

    private static void clickRow(SettingsSectionActivity screen, int row) {
        screen.rows.get(row).getRoot().performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the option with this label in the open choice dialog and saves it. */
    private static void choose(String label) {
        SettingsOptionDialog dialog = (SettingsOptionDialog) ShadowDialog.getLatestDialog();
        // Clicks each option whose label matches. If none matches, nothing is clicked and the save
        // button is still pressed.
        for (Object view : dialog.optionViews) {
            if (((TextView) ((View) view).findViewById(R.id.optionLabel)).getText().toString().equals(label)) ((View) view).performClick();
        }
        dialog.findViewById(R.id.btnOptionSave).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void hubCardsOpenTheirScreens() throws Exception {
        SettingsActivity hub = hub();
        ActivitySettingsBinding b = hub.binding;
        // Each row holds a card, its target class and its expected "section" extra. getStringExtra
        // gives null when the extra is absent, so a null entry also checks that no section is
        // sent.
        Object[][] cards = {
                {b.generalCard, SettingsSectionActivity.class, "general"},
                {b.playerSettingsCard, SettingsSectionActivity.class, "player"},
                {b.playerSelectionCard, GeneralSettingsActivity.class, null},
                {b.epgCard, EpgSettingsActivity.class, null},
                {b.automationCard, AutomationActivity.class, null},
                {b.parentalCard, ParentalControlActivity.class, null},
                {b.multiscreenCard, MultiScreenActivity.class, null},
                {b.speedTestCard, SpeedTestActivity.class, null},
                {b.backupRestoreCard, AppLogActivity.class, null},
        };
        for (Object[] card : cards) {
            Intent next = click(hub, (ItemSettingsCardBinding) card[0]);
            assertEquals(((Class<?>) card[1]).getName(), next.getComponent().getClassName());
            assertEquals(card[2], next.getStringExtra("section"));
        }
        // Cards with no code behind them only say so.
        for (ItemSettingsCardBinding card : new ItemSettingsCardBinding[]{b.streamFormatCard, b.timeFormatCard,
                b.externalPlayersCard, b.deviceTypeCard, b.vpnCard, b.rateUsCard}) {
            // Clears earlier toasts so a previous card's message cannot satisfy this check.
            ShadowToast.reset();
            assertNull(click(hub, card));
            assertEquals(hub.getString(R.string.settings_coming_soon), ShadowToast.getTextOfLatestToast());
        }
        // The app-update card asks Play (its fake manager here) and starts the update flow.
        FakeAppUpdateManager play = new FakeAppUpdateManager(hub);
        play.setUpdateAvailable(999);
        hub.updateHelper.updateManager = play;
        click(hub, b.appUpdateCard);
        assertTrue(play.isImmediateFlowVisible());
    }

    @Test
    public void generalAndPlayerRowsSaveWhatTheirReadersUse() throws Exception {
        SettingsSectionActivity general = section(b -> b.generalCard);
        // AppPrefs(context, 0) reads the same store the rows write.
        AppPrefs settings = new AppPrefs(context, 0);
        // Toggle: autoplay of the next episode (read by the episode player through isAutoplayEpisode).
        assertTrue(settings.isAutoplayEpisode());
        clickRow(general, 1);
        assertFalse(settings.isAutoplayEpisode());
        assertFalse(general.rows.get(1).toggle.isSelected());
        // Choice: subtitle colour.
        clickRow(general, 7);
        choose("Yellow");
        // The value is stored as "yellow", while the row shows the label "Yellow".
        assertEquals("yellow", settings.prefs.getString("subtitle_color", null));
        assertEquals("Yellow", general.rows.get(7).subtitle.getText().toString());

        SettingsSectionActivity player = Robolectric.buildActivity(SettingsSectionActivity.class,
                new Intent(context, SettingsSectionActivity.class).putExtra("section", "player")).setup().get();
        clickRow(player, 0);
        choose(player.getString(R.string.settings_decoder_software));
        clickRow(player, 1);
        choose("20");
        // Row 2 is a plain toggle with no dialog; one click sets opensl_es to true.
        clickRow(player, 2);
        assertEquals("software", settings.prefs.getString("video_decoder_mode", null));
        // "bufer" is the key exactly as the screen stores it.
        assertEquals("20", settings.prefs.getString("bufer", null));
        assertTrue(settings.prefs.getBoolean("opensl_es", false));
        assertEquals(player.getString(R.string.settings_decoder_software), player.rows.get(0).subtitle.getText().toString());
        assertEquals("20", player.rows.get(1).subtitle.getText().toString());
    }

    @Test
    public void bootStartsTheLauncherUnlessAutoStartIsTurnedOff() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The boot broadcast starts SplashActivity with FLAG_ACTIVITY_NEW_TASK.
        context.sendBroadcast(boot);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        SettingsSectionActivity general = section(b -> b.generalCard);
        // Row 0 turns auto-start off. Pending starts are then cleared, so the null check sees only
        // what the second broadcast starts.
        clickRow(general, 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        context.sendBroadcast(boot);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void generalSettingsScreenSavesItsChoices() throws Exception {
        StandIn.loginWithProfile(context);
        GeneralSettingsActivity screen = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        screen.viewBinding.btnAutoplaySeconds.performClick();
        choose("10s");
        screen.viewBinding.btnRecentlyAdded.performClick();
        choose("50");
        screen.viewBinding.cbAutoPlayLive.setChecked(true);
        screen.viewBinding.btnSaveChanges.performClick();
        AppPrefs settings = new AppPrefs(context, 0);
        // "10s" is stored as 10 and "50" as 50, and saving finishes the screen.
        assertEquals(10, settings.getAutoplaySeconds());
        assertEquals(50, settings.prefs.getInt("recently_added_limit", 0));
        assertTrue(settings.prefs.getBoolean("auto_play_channel_in_live", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languageIsSavedAndApplied() throws Exception {
        SettingsSectionActivity general = section(b -> b.generalCard);
        clickRow(general, 4);
        choose(general.getString(R.string.lang_english));
        assertEquals("en", new AppPrefs(context, 0).getLanguage());
        // The language is both stored and applied as the app locale through AppCompatDelegate.
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void clearCacheNowEmptiesTheCache() throws Exception {
        SettingsSectionActivity general = section(b -> b.generalCard);
        // A file under cache/image_cache must be gone once the dialog's positive button is
        // pressed.
        File cached = new File(general.getCacheDir(), "image_cache/a.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        clickRow(general, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        assertEquals(general.getString(R.string.settings_cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchingHistoryIsCountedAndTheChosenKindsCleared() throws Exception {
        SettingsSectionActivity general = section(b -> b.generalCard);
        String profile = new ProfileStore(context, 16).getActiveOrDefaultProfile();
        // File names carry the active profile id. The seed holds two recent channels, one
        // favourite, one movie progress entry and one series progress entry.
        SharedPreferences tv = context.getSharedPreferences("latinchannel_tv_" + profile, 0);
        tv.edit().putString("recent_tv", "[\"101\",\"201\"]").putString("favorites_channel", "[\"101\"]").commit();
        SharedPreferences movies = context.getSharedPreferences("latinchannel_movies_playback_" + profile, 0);
        movies.edit().putString("movies_playback_progress", "{\"1001\":{\"position\":5000}}").commit();
        SharedPreferences series = context.getSharedPreferences("latinchannel_series_playback_" + profile, 0);
        series.edit().putString("series_playback_progress", "{\"50111\":{\"position\":1}}").commit();

        clickRow(general, 8);
        ChannelDialog dialog = (ChannelDialog) ShadowDialog.getLatestDialog();
        LinearLayout list = dialog.findViewById(R.id.historyList);
        // Three kinds are listed in order: live TV recents, movies, then series. Counts use
        // "items", with the singular "item" for one.
        assertEquals(3, list.getChildCount());
        String[] counts = {"(2 items)", "(1 item)", "(1 item)"};
        for (int i = 0; i < 3; i++) {
            assertEquals(counts[i], ((TextView) list.getChildAt(i).findViewById(R.id.historyCount)).getText().toString());
        }
        // The first two kinds are selected. Clearing removes recent_tv and the movie progress,
        // keeps favorites_channel, and keeps the unselected series progress.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        dialog.findViewById(R.id.btnHistoryClear).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(general.getString(R.string.settings_history_clear_done), ShadowToast.getTextOfLatestToast());
        assertFalse(tv.contains("recent_tv"));
        assertTrue(tv.contains("favorites_channel"));
        assertFalse(movies.contains("movies_playback_progress"));
        assertTrue(series.contains("series_playback_progress"));
    }

    @Test
    public void accountInfoShowsTheStoredAccount() throws Exception {
        SettingsSectionActivity general = section(b -> b.generalCard);
        clickRow(general, 9);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        LinearLayout rows = dialog.findViewById(R.id.accountInfoRows);
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Expected dates come from the server's start time in seconds: expiry is 365 days later
        // and the second date 200 days earlier. Each offset is days × 86400, then × 1000 for
        // milliseconds, shown as dd/MM/yyyy in the default locale.
        long start = StandIn.server().startSeconds();
        String[] values = {"demo", "Active", day.format(new Date((start + 365 * 86400L) * 1000)),
                day.format(new Date((start - 200 * 86400L) * 1000)), "0", "2"};
        assertEquals(values.length, rows.getChildCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], ((TextView) rows.getChildAt(i).findViewById(R.id.accountInfoValue)).getText().toString());
        }
        // The third row is labelled as the expiry date.
        assertEquals(general.getString(R.string.settings_account_expiry),
                ((TextView) rows.getChildAt(2).findViewById(R.id.accountInfoLabel)).getText().toString());
    }

    @Test
    public void logOutWipesTheSessionAndReturnsToLogin() throws Exception {
        SettingsSectionActivity general = section(b -> b.generalCard);
        clickRow(general, 11);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnConfirmOk).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(general).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries exactly NEW_TASK and CLEAR_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(general.isFinishing());
        assertFalse(new AppPrefs(context, 3).isLoggedIn());
        // Logging out also empties the stored profiles by account and removes the saved server
        // URL.
        assertTrue(new ProfileStore(context, 16).loadProfilesByAccount().isEmpty());
        assertEquals(null, context.getSharedPreferences("latinchannel_settings", 0).getString("login_server_url", null));
    }
}
