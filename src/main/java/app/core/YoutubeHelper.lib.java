package app.core;

import android.content.Context;
import android.content.SharedPreferences;

// Library members moved out of YoutubeHelper.java (Play services: SharedPreferences loaded under a
// lax StrictMode policy); they do not compile against the app and nothing in the app calls them.
public abstract class YoutubeHelper {
    public static SharedPreferences prefs;

    /**
     * Loads the preferences once under a lock on SharedPreferences.class. Later calls return the
     * cached instance and ignore context.
     */
    public static SharedPreferences getPreferences(Context context) throws Exception {
        SharedPreferences result;
        synchronized (SharedPreferences.class) {
            if (prefs == null) {
                prefs = (SharedPreferences)ArrayUtils.callWithLaxPolicy(new PreferencesLoader(context));
            }
            result = prefs;
        }
        return result;
    }

}
