/*
 * Keeps settings in a SharedPreferences file chosen by the active profile and saves string lists
 * into it as JSON array text.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.json.JSONArray;

public final class PreferencesStore {
    public final Context appContext;
    public final SharedPreferences prefs;

    public PreferencesStore(Context context) {
        appContext = context.getApplicationContext();
        // The file name ends with the active or default profile, so each profile reads and writes
        // its own separate settings.
        prefs = appContext.getSharedPreferences(
                "latinchannel_tv_".concat(new ProfileStore(appContext, 16).getActiveOrDefaultProfile()),
                Context.MODE_PRIVATE);
    }

    public final void saveStringList(String key, List<String> values) {
        JSONArray arr = new JSONArray();
        for (String value : values) {
            arr.put(value);
        }
        // The list is stored as one JSON string under the key; apply queues the write and returns
        // before it reaches disk.
        prefs.edit().putString(key, arr.toString()).apply();
    }
}
