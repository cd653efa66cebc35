package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Favourites and recently watched ids of one section for the active profile, kept as JSON arrays
 * in "latinchannel_<section>_<profile>" (favorites_movies / recent_movies, favorites_series /
 * recent_series, favorites_channel / recent_tv).
 */
public final class FavoritesStore {
    public final Context appContext;
    public final ContentType type;
    public final SharedPreferences prefs;
    public final String favoritesKey;
    public final String recentKey;

    public FavoritesStore(Context context, ContentType type) {
        this.appContext = context.getApplicationContext();
        this.type = type;
        this.prefs = appContext.getSharedPreferences(
                "latinchannel_" + type.header + "_" + new ProfileStore(appContext, 16).getActiveOrDefaultProfile(),
                Context.MODE_PRIVATE);
        this.favoritesKey = type == ContentType.TV ? "favorites_channel" : "favorites_" + type.header;
        this.recentKey = "recent_" + type.header;
    }

    public boolean isFavorite(String id) {
        return ViewFinder.readStringList(prefs, favoritesKey).contains(id.trim());
    }

    public boolean contains(String id) {
        return isFavorite(id);
    }

    /** Adds the id to the favourites (once). The name and poster are not stored. */
    public void add(String id, String name, String posterUrl) {
        List<String> ids = ViewFinder.readStringList(prefs, favoritesKey);
        if (!ids.contains(id.trim())) {
            ids.add(id.trim());
            put(favoritesKey, ids);
        }
    }

    public void remove(String id) {
        List<String> ids = ViewFinder.readStringList(prefs, favoritesKey);
        if (ids.remove(id.trim())) {
            put(favoritesKey, ids);
        }
    }

    /** Adds or removes the id; returns whether it is a favourite afterwards. */
    public boolean toggleFavorite(String id) {
        if (isFavorite(id)) {
            remove(id);
            return false;
        }
        add(id, null, null);
        return true;
    }

    public boolean toggle(String id) {
        return toggleFavorite(id);
    }

    /** Stores a list as one JSON array string. */
    public void put(String key, List<String> values) {
        org.json.JSONArray array = new org.json.JSONArray();
        for (String value : values) {
            array.put(value);
        }
        prefs.edit().putString(key, array.toString()).apply();
    }
}
