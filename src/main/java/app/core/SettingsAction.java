/*
 * Runs one settings-screen action, chosen by actionId, when invoked as a no-argument Kotlin
 * function, and always returns Unit. Most actions either flip a boolean preference and refresh the
 * screen's rows, or open a choice dialog preselected with the stored value and given a
 * SettingsSectionLambda as its callback. Other actions show account details, route
 * parental-control flows by the flag and PIN state, or wipe all app data and restart at login.
 * Dialogs that need a follow-up are handed a fresh SettingsAction with another id, so this class
 * serves both as the trigger and as the continuation.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quarobex.latinchanneltviptvboxOne.LoginActivity;
import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SettingsSectionActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ItemSettingRowBinding;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import coil.memory.MemoryCache;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

public final class SettingsAction extends Lambda implements Function0 {
   /**
    * Picks the branch in invoke: ids 0 through 20 each have their own case, and any other value,
    * such as the 21 used after the reset confirmation, runs the full reset.
    */
   public final int actionId;
   public final SettingsSectionActivity activity;

   public SettingsAction(SettingsSectionActivity activity, int actionId) {
      // Arity 0 matches the Function0 contract of an invoke that takes no arguments.
      super(0);
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (actionId) {
      case 0: {
         AppPrefs prefs = activity.preferences;
         // Flips the current value; the row is then updated from a fresh read, so it shows what
         // the preference now reports rather than this local flag.
         boolean enabled = !prefs.isShowEpgInChannelsList();
         JsonUtils.putBoolean(prefs.prefs, "show_epg_in_channels_list", enabled);
         // firstOrNull skips the row update when rows is empty, whereas the other toggles index
         // rows directly and need the list to be long enough for their position.
         ItemSettingRowBinding binding = (ItemSettingRowBinding) CollectionsKt.firstOrNull(activity.rows);
         if (binding != null) {
            activity.setToggleChecked(binding, activity.preferences.isShowEpgInChannelsList());
         }
         return Unit.INSTANCE;
      }
      case 1: {
         Intent intent = new Intent(activity, ProfileSelectActivity.class);
         // Starts profile selection as the root of a new task and drops the back stack; finish
         // then ends this screen as well.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         activity.startActivity(intent);
         activity.finish();
         return Unit.INSTANCE;
      }
      case 2:
         // Action 21 is handled by the default branch: the full reset
         new ConfirmDialog(1, activity, new SettingsAction(activity, 21)).show();
         return Unit.INSTANCE;
      case 3: {
         AppPrefs prefs = activity.preferences;
         boolean enabled = !prefs.isAutoplayEpisode();
         JsonUtils.putBoolean(prefs.prefs, "autoplay_episode", enabled);
         // Relies on the autoplay row sitting at index 1 of rows; reordering the screen's rows
         // would update the wrong toggle.
         ItemSettingRowBinding binding = (ItemSettingRowBinding) activity.rows.get(1);
         activity.setToggleChecked(binding, activity.preferences.isAutoplayEpisode());
         return Unit.INSTANCE;
      }
      case 4: {
         AppPrefs prefs = activity.preferences;
         // An absent key reads as true, so the first toggle on a fresh install stores false.
         boolean enabled = !prefs.prefs.getBoolean("auto_clear_cache", true);
         JsonUtils.putBoolean(prefs.prefs, "auto_clear_cache", enabled);
         ItemSettingRowBinding binding = (ItemSettingRowBinding) activity.rows.get(2);
         activity.setToggleChecked(binding, activity.preferences.prefs.getBoolean("auto_clear_cache", true));
         return Unit.INSTANCE;
      }
      case 5: {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setMessage(R.string.settings_clear_cache_confirm);
         // The clearing itself runs in SettingsDialogClickListener when OK is pressed; the null
         // listener on cancel only dismisses the dialog.
         builder.setPositiveButton(android.R.string.ok, new SettingsDialogClickListener(1, activity))
               .setNegativeButton(android.R.string.cancel, null).create().show();
         return Unit.INSTANCE;
      }
      case 6: {
         String title = activity.getString(R.string.settings_language);
         // Each pair holds the value compared with the stored setting first and the visible label
         // second.
         List options = ArraysKt.asList(new Pair[]{
               new Pair("en", activity.getString(R.string.lang_english)),
               new Pair("es", activity.getString(R.string.lang_spanish)),
               new Pair("fr", activity.getString(R.string.lang_french)),
               new Pair("it", activity.getString(R.string.lang_italian))});
         String selected = activity.preferences.getLanguage();
         // The language list takes its preselection from getLanguage rather than from a raw
         // preferences read.
         new SettingsOptionDialog(activity, title, options, selected, new SettingsSectionLambda(activity, 0)).show();
         return Unit.INSTANCE;
      }
      case 7: {
         AppPrefs prefs = activity.preferences;
         boolean enabled = !prefs.prefs.getBoolean("subtitle_active", true);
         // Unlike the other toggles, this one writes with apply directly and refreshes every row
         // value instead of a single row binding.
         prefs.prefs.edit().putBoolean("subtitle_active", enabled).apply();
         activity.refreshRowValues();
         return Unit.INSTANCE;
      }
      case 8: {
         String title = activity.getString(R.string.settings_subtitle_style);
         List options = ArraysKt.asList(new Pair[]{
               new Pair("default", "Default"),
               new Pair("mono_serif", "Monospace Serif"),
               new Pair("serif", "Proportional Serif"),
               new Pair("mono_sans", "Monospace Sans"),
               new Pair("sans", "Proportional Sans"),
               new Pair("casual", "Casual"),
               new Pair("cursive", "Cursive")});
         String stored = activity.preferences.prefs.getString("subtitle_style", "default");
         // Falls back to the same default if getString returns null, so the dialog always gets a
         // selected value to mark.
         String selected = stored == null ? "default" : stored;
         new SettingsOptionDialog(activity, title, options, selected, new SettingsSectionLambda(activity, 1)).show();
         return Unit.INSTANCE;
      }
      case 9: {
         String title = activity.getString(R.string.settings_subtitle_color);
         List options = ArraysKt.asList(new Pair[]{
               new Pair("white", "White"),
               new Pair("black", "Black"),
               new Pair("red", "Red"),
               new Pair("green", "Green"),
               new Pair("blue", "Blue"),
               new Pair("yellow", "Yellow"),
               new Pair("magenta", "Magenta"),
               new Pair("cyan", "Cyan")});
         String stored = activity.preferences.prefs.getString("subtitle_color", "white");
         String selected = stored == null ? "white" : stored;
         new SettingsOptionDialog(activity, title, options, selected, new SettingsSectionLambda(activity, 2)).show();
         return Unit.INSTANCE;
      }
      case 10:
         Toast.makeText(activity, R.string.settings_history_clear_done, Toast.LENGTH_SHORT).show();
         return Unit.INSTANCE;
      case 11:
         // The dialog is given action 10 as its follow-up, and case 10 only shows the
         // history-cleared toast; it clears nothing itself.
         new ChannelDialog(activity, new SettingsAction(activity, 10)).show();
         return Unit.INSTANCE;
      case 12: {
         // Each field is read with a fallback, and blank results are replaced, so a username made
         // only of spaces shows the not-available label.
         JSONObject userInfo = activity.auxPreferences.getUserInfo();
         String notAvailable = activity.getString(R.string.settings_na);
         String expiry = activity.getString(R.string.settings_account_unlimited);
         // Day/month/year in the device's default locale; the same format serves both the expiry
         // date and the creation date.
         DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

         String usernameLabel = activity.getString(R.string.settings_account_username);
         String username = userInfo.optString("username", notAvailable);
         Pair usernameItem = new Pair(usernameLabel, StringsKt.isBlank(username) ? notAvailable : username);

         String statusLabel = activity.getString(R.string.settings_account_status);
         String status = userInfo.optString("status", notAvailable);
         Pair statusItem = new Pair(statusLabel, StringsKt.isBlank(status) ? notAvailable : status);

         String expiryLabel = activity.getString(R.string.settings_account_expiry);
         // Empty, zero, "null" or "unlimited" expiry values keep the unlimited label
         parseExpiry: {
            // A missing key or a JSON null skips parsing entirely, and the unlimited label stays.
            if (userInfo.has("exp_date") && !userInfo.isNull("exp_date")) {
               Object rawExpiry = userInfo.opt("exp_date");
               if (rawExpiry instanceof String) {
                  String trimmed = StringsKt.trim((String) rawExpiry).toString();
                  if (trimmed.length() == 0 || trimmed.equals("0") || trimmed.equalsIgnoreCase("null")
                        || trimmed.equalsIgnoreCase("unlimited")) {
                     break parseExpiry;
                  }
               } else if (rawExpiry instanceof Number && ((Number) rawExpiry).longValue() <= 0L) {
                  break parseExpiry;
               }
               // Only values that pass the checks above reach optTimestamp, for example a
               // non-empty string other than those keywords, or a positive number; a null result
               // also keeps the unlimited label.
               Long expiryMillis = JsonValues.optTimestamp(userInfo, "exp_date");
               if (expiryMillis != null) {
                  expiry = format.format(new Date(expiryMillis.longValue()));
               }
            }
         }
         Pair expiryItem = new Pair(expiryLabel, expiry);

         String createdLabel = activity.getString(R.string.settings_account_created);
         Long createdMillis = JsonValues.optTimestamp(userInfo, "created_at");
         // Unlike expiry, a missing, null or non-positive creation time shows the not-available
         // label, so 0 reads as not available rather than unlimited.
         String created = createdMillis != null && createdMillis.longValue() > 0L
               ? format.format(new Date(createdMillis.longValue())) : notAvailable;
         Pair createdItem = new Pair(createdLabel, created);

         String activeLabel = activity.getString(R.string.settings_account_active_conn);
         // Active connections default to "0" when missing or blank, while max connections fall
         // back to the not-available label.
         String activeConnections = userInfo.optString("active_cons", "0");
         Pair activeItem = new Pair(activeLabel, !StringsKt.isBlank(activeConnections) ? activeConnections : "0");

         String maxLabel = activity.getString(R.string.settings_account_max_conn);
         String maxConnections = userInfo.optString("max_connections", notAvailable);
         Pair maxItem = new Pair(maxLabel, !StringsKt.isBlank(maxConnections) ? maxConnections : notAvailable);

         List rows = ArraysKt.asList(new Pair[]{usernameItem, statusItem, expiryItem, createdItem, activeItem, maxItem});
         new ConfirmDialog(0, activity, rows).show();
         return Unit.INSTANCE;
      }
      case 13: {
         AppPrefs prefs = activity.preferences;
         // An absent key reads as true; the auto-start row must sit at index 0 of rows.
         boolean enabled = !prefs.prefs.getBoolean("auto_start", true);
         JsonUtils.putBoolean(prefs.prefs, "auto_start", enabled);
         ItemSettingRowBinding binding = (ItemSettingRowBinding) activity.rows.get(0);
         activity.setToggleChecked(binding, activity.preferences.prefs.getBoolean("auto_start", true));
         return Unit.INSTANCE;
      }
      case 14: {
         // There are three outcomes: if control is already on, callback 1 is used; if it is off
         // but a non-blank PIN is stored, callback 3 is used; if it is off with no PIN, callback 2
         // is used and true is passed, the only branch that does so.
         if (activity.preferences.prefs.getBoolean("parental_control", false)) {
            activity.showChoiceDialog(false, new ParentalCallback(activity, 1));
         } else {
            String pin = activity.preferences.getParentalPin();
            if (pin != null && !StringsKt.isBlank(pin)) {
               activity.showChoiceDialog(false, new ParentalCallback(activity, 3));
            } else {
               activity.showChoiceDialog(true, new ParentalCallback(activity, 2));
            }
         }
         return Unit.INSTANCE;
      }
      case 15: {
         // Nothing happens while parental control is off; with it on, a stored PIN routes through
         // callback 4 first, and a missing or blank PIN opens the category block dialog directly.
         if (activity.preferences.prefs.getBoolean("parental_control", false)) {
            String pin = activity.preferences.getParentalPin();
            if (pin != null && !StringsKt.isBlank(pin)) {
               activity.showChoiceDialog(false, new ParentalCallback(activity, 4));
            } else {
               new CategoryBlockDialog(activity, activity, activity.preferences, activity.auxPreferences).show();
            }
         }
         return Unit.INSTANCE;
      }
      case 16: {
         // Acts only when parental control is on and a non-blank PIN exists; otherwise the tap is
         // ignored.
         if (activity.preferences.prefs.getBoolean("parental_control", false)) {
            String pin = activity.preferences.getParentalPin();
            if (pin != null && !StringsKt.isBlank(pin)) {
               activity.showChoiceDialog(false, new ParentalCallback(activity, 0));
            }
         }
         return Unit.INSTANCE;
      }
      case 17: {
         String title = activity.getString(R.string.settings_video_decoder);
         List options = ArraysKt.asList(new Pair[]{
               new Pair("hardware", activity.getString(R.string.settings_decoder_hardware)),
               new Pair("software", activity.getString(R.string.settings_decoder_software))});
         String stored = activity.preferences.prefs.getString("video_decoder_mode", "hardware");
         // Anything other than "software", including an unexpected stored string such as "auto",
         // is shown as "hardware", so one of the two options is always selected.
         String selected = (stored == null ? "hardware" : stored).equals("software") ? "software" : "hardware";
         new SettingsOptionDialog(activity, title, options, selected, new SettingsSectionLambda(activity, 3)).show();
         return Unit.INSTANCE;
      }
      case 18: {
         String title = activity.getString(R.string.settings_buffer_size);
         // Each size serves as both value and label, giving pairs such as ("10", "10").
         Iterable sizes = ArraysKt.asList(new String[]{"1", "2", "3", "4", "5", "10", "20", "40", "50", "100"});
         ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sizes, 10));
         for (String size : (Iterable<String>) sizes) {
            options.add(new Pair(size, size));
         }
         // The key is spelled "bufer"; changing it would stop reading values already stored under
         // that name.
         String stored = activity.preferences.prefs.getString("bufer", "5");
         String selected = stored == null ? "5" : stored;
         new SettingsOptionDialog(activity, title, options, selected, new SettingsSectionLambda(activity, 4)).show();
         return Unit.INSTANCE;
      }
      case 19: {
         AppPrefs prefs = activity.preferences;
         // Defaults to false when the key is absent; the code writes with apply and then refreshes
         // only the player rows.
         boolean enabled = !prefs.prefs.getBoolean("opensl_es", false);
         prefs.prefs.edit().putBoolean("opensl_es", enabled).apply();
         activity.refreshPlayerRows();
         return Unit.INSTANCE;
      }
      case 20: {
         AppPrefs prefs = activity.preferences;
         boolean enabled = !prefs.prefs.getBoolean("opengl_enabled", false);
         prefs.prefs.edit().putBoolean("opengl_enabled", enabled).apply();
         activity.refreshPlayerRows();
         return Unit.INSTANCE;
      }
      default: {
         // Full reset: clears every profile, preference and cache, then returns to the login screen
         ProfileStore dispatcher = new ProfileStore(activity, 16);
         // Profiles come grouped per account; the groups are flattened into one list so that each
         // profile's preferences can be cleared, followed by the "default" profile.
         Iterable profileGroups = (Iterable) dispatcher.loadProfilesByAccount().values();
         ArrayList profiles = new ArrayList<>();
         for (Iterable group : (Iterable<Iterable>) profileGroups) {
            CollectionsKt.addAll(profiles, group);
         }
         for (UserProfile profile : (ArrayList<UserProfile>) profiles) {
            dispatcher.clearProfilePrefs(profile.id);
         }
         dispatcher.clearProfilePrefs("default");
         ((SharedPreferences) dispatcher.sharedPreferences).edit().clear().apply();
         activity.auxPreferences.prefs.edit().clear().apply();
         activity.preferences.prefs.edit().clear().apply();

         Context applicationContext = activity.getApplicationContext();
         // Per-profile stores are named as a prefix plus the profile from
         // getActiveOrDefaultProfile. A fresh ProfileStore resolves that name for each store.
         applicationContext.getSharedPreferences("latinchannel_tv_"
               .concat(new ProfileStore(applicationContext, 16).getActiveOrDefaultProfile()), 0).edit().clear().apply();
         activity.getSharedPreferences("latinchannel_movies_".concat(new ProfileStore(activity, 16).getActiveOrDefaultProfile()), 0)
               .edit().clear().apply();
         activity.getSharedPreferences("latinchannel_series_".concat(new ProfileStore(activity, 16).getActiveOrDefaultProfile()), 0)
               .edit().clear().apply();
         activity.getSharedPreferences("latinchannel_movies_playback_".concat(new ProfileStore(activity, 16).getActiveOrDefaultProfile()), 0)
               .edit().clear().apply();
         activity.getSharedPreferences("latinchannel_series_playback_".concat(new ProfileStore(activity, 16).getActiveOrDefaultProfile()), 0)
               .edit().clear().apply();

         // Each pending job is cancelled and its static reference nulled before the matching cache
         // is cleared, so a still-running load is asked to stop before its data goes.
         Job homeJob = ContentRepository.pendingJob;
         if (homeJob != null) {
            homeJob.cancel((CancellationException) null);
         }
         ContentRepository.pendingJob = null;
         activity.getApplicationContext().getSharedPreferences("latinchannel_home_cache", 0).edit().clear().apply();

         Job catalogJob = CatalogSync.pendingJob;
         if (catalogJob != null) {
            catalogJob.cancel((CancellationException) null);
         }
         CatalogSync.pendingJob = null;
         Context catalogContext = activity.getApplicationContext();
         File catalogDir = new File(catalogContext.getFilesDir(), "catalog_cache");
         catalogContext.getSharedPreferences("latinchannel_catalog_meta", 0).edit().clear().apply();
         // The directory is deleted only when it exists; its metadata preferences are cleared
         // either way.
         if (catalogDir.exists()) {
            FilesKt.deleteRecursively(catalogDir);
         }

         // Image cache cleanup is best-effort
         try {
            MemoryCache memoryCache = IptvApi.getDatabase(activity.getApplicationContext()).getMemoryCache();
            // getMemoryCache may return null, in which case only the disk entries below are
            // removed.
            if (memoryCache != null) {
               memoryCache.clear();
            }
            FilesKt.deleteRecursively(new File(activity.getCacheDir(), "image_cache"));
            File[] cacheFiles = activity.getCacheDir().listFiles();
            if (cacheFiles != null) {
               ArrayList coilFiles = new ArrayList<>();
               for (File cacheFile : cacheFiles) {
                  // The prefix match ignores case, so entries named both "coil_disk" and "Coil"
                  // are removed.
                  if (StringsKt.startsWith(cacheFile.getName(), "coil", true)) {
                     coilFiles.add(cacheFile);
                  }
               }
               for (File coilFile : (ArrayList<File>) coilFiles) {
                  FilesKt.deleteRecursively(coilFile);
               }
            }
         } catch (Throwable e) {
         }

         // The whole cache directory, the external cache when one is available, and the code cache
         // are then removed, whatever the outcome of the image cleanup.
         FilesKt.deleteRecursively(activity.getCacheDir());
         File externalCacheDir = activity.getExternalCacheDir();
         if (externalCacheDir != null) {
            FilesKt.deleteRecursively(externalCacheDir);
         }
         FilesKt.deleteRecursively(activity.getCodeCacheDir());

         // Each preferences file is first opened by its name without ".xml" and cleared, so any
         // instance Android already holds in memory is emptied too; then the file is deleted. For
         // example, "latinchannel_home_cache.xml" maps to "latinchannel_home_cache".
         File[] prefFiles = new File(activity.getApplicationInfo().dataDir, "shared_prefs").listFiles();
         if (prefFiles != null) {
            for (File prefFile : prefFiles) {
               activity.getSharedPreferences(StringsKt.removeSuffix(prefFile.getName(), ".xml"), 0).edit().clear().apply();
               prefFile.delete();
            }
         }
         File[] dataFiles = activity.getFilesDir().listFiles();
         if (dataFiles != null) {
            for (File dataFile : dataFiles) {
               // Everything in the files directory except an entry named "datastore" is deleted.
               if (!Intrinsics.areEqual(dataFile.getName(), "datastore")) {
                  FilesKt.deleteRecursively(dataFile);
               }
            }
         }
         FilesKt.deleteRecursively(activity.getNoBackupFilesDir());

         Intent intent = new Intent(activity, LoginActivity.class);
         // Login becomes the root of a new task, so back navigation cannot return to the wiped
         // settings screen.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         activity.startActivity(intent);
         activity.finish();
         return Unit.INSTANCE;
      }
      }
   }
}
