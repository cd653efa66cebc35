package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile store. Profiles are kept per account ("server url|username", trimmed and lowercased)
 * under "profiles" as {accountKey: [{id, name, avatarIndex, createdAt}]}; the account's active
 * profile id is kept under "active_" + accountKey. Per-profile preferences files are named with
 * the id getActiveOrDefaultProfile returns.
 */
public final class ProfileStore {
    public static final String DEFAULT_PROFILE = "default";

    public final int kind;
    public final Context appContext;
    /** The profile store file; {@code sharedPreferences} is the same file. */
    public final SharedPreferences first;
    public final SharedPreferences sharedPreferences;

    public ProfileStore(Context context, int kind) {
        this.kind = kind;
        this.appContext = context.getApplicationContext();
        this.first = appContext.getSharedPreferences("latinchannel_profiles", Context.MODE_PRIVATE);
        this.sharedPreferences = first;
    }

    /** "server url|username" of the saved session; "|" when nobody is signed in. */
    public String getProfileKey() {
        AppPrefs session = new AppPrefs(appContext, 3);
        String server = session.getServerUrl();
        String username;
        try {
            username = session.getUsername();
        } catch (Exception e) {
            // Unreadable user_info counts as no username.
            username = "";
        }
        return (server == null ? "" : server.trim().toLowerCase(Locale.ROOT)) + "|" + username.trim().toLowerCase(Locale.ROOT);
    }

    /** All stored profiles, by account key, in stored order. Unreadable data gives an empty map. */
    public LinkedHashMap<String, List<UserProfile>> loadProfilesByAccount() {
        LinkedHashMap<String, List<UserProfile>> result = new LinkedHashMap<>();
        JSONObject all = readAll();
        Iterator<String> keys = all.keys();
        while (keys.hasNext()) {
            String account = keys.next();
            result.put(account, parseProfiles(all.optJSONArray(account)));
        }
        return result;
    }

    /** The profiles of the signed-in account. */
    public List<UserProfile> getProfiles() {
        return parseProfiles(readAll().optJSONArray(getProfileKey()));
    }

    /** The stored active profile id of the signed-in account, or null. */
    public String getActiveProfileName() {
        return first.getString("active_" + getProfileKey(), null);
    }

    /** The active profile of the signed-in account, or null when none is chosen or it was deleted. */
    public UserProfile getActiveProfile() {
        String activeId = getActiveProfileName();
        if (activeId == null) {
            return null;
        }
        for (UserProfile profile : getProfiles()) {
            if (profile.id.equals(activeId)) {
                return profile;
            }
        }
        return null;
    }

    /** The active profile's id, or "default" when no existing profile is active. */
    public String getActiveOrDefaultProfile() {
        UserProfile active = getActiveProfile();
        return active != null ? active.id : DEFAULT_PROFILE;
    }

    public void setActiveProfile(String profileId) {
        first.edit().putString("active_" + getProfileKey(), profileId).commit();
    }

    public void removeActiveProfile() {
        first.edit().remove("active_" + getProfileKey()).commit();
    }

    /** Whether another profile of the account (not exceptId) has this name, ignoring case and outer spaces. */
    public boolean isProfileNameTaken(String name, String exceptId) {
        String wanted = name.trim();
        for (UserProfile profile : getProfiles()) {
            if (!profile.id.equals(exceptId) && profile.name.trim().equalsIgnoreCase(wanted)) {
                return true;
            }
        }
        return false;
    }

    public UserProfile createProfile(String name, int avatarIndex) {
        UserProfile profile = new UserProfile(UUID.randomUUID().toString(), name.trim(), avatarIndex, System.currentTimeMillis());
        List<UserProfile> profiles = new ArrayList<>(getProfiles());
        profiles.add(profile);
        saveProfiles(profiles);
        return profile;
    }

    /** Replaces the stored profile with the same id (rename or new avatar). */
    public void updateProfile(UserProfile profile) {
        List<UserProfile> profiles = new ArrayList<>(getProfiles());
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i).id.equals(profile.id)) {
                profiles.set(i, profile);
            }
        }
        saveProfiles(profiles);
    }

    /** Removes the profile and its preferences files; an active profile stops being active. */
    public void deleteProfile(String profileId) {
        List<UserProfile> profiles = new ArrayList<>();
        for (UserProfile profile : getProfiles()) {
            if (!profile.id.equals(profileId)) {
                profiles.add(profile);
            }
        }
        saveProfiles(profiles);
        if (profileId.equals(getActiveProfileName())) {
            removeActiveProfile();
        }
        clearProfilePrefs(profileId);
    }

    /** Clears the favourites, recents and playback progress files of a profile. */
    public void clearProfilePrefs(String profileId) {
        for (String prefix : new String[]{"latinchannel_tv_", "latinchannel_movies_", "latinchannel_series_",
                "latinchannel_movies_playback_", "latinchannel_series_playback_"}) {
            appContext.getSharedPreferences(prefix.concat(profileId), Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    public String getValue(String key, String defaultValue) {
        return first.getString(key, defaultValue);
    }

    private JSONObject readAll() {
        try {
            return new JSONObject(first.getString("profiles", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void saveProfiles(List<UserProfile> profiles) {
        try {
            JSONArray array = new JSONArray();
            for (UserProfile profile : profiles) {
                array.put(new JSONObject().put("id", profile.id).put("name", profile.name)
                        .put("avatarIndex", profile.avatarIndex).put("createdAt", profile.createdAt));
            }
            JSONObject all = readAll();
            all.put(getProfileKey(), array);
            first.edit().putString("profiles", all.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<UserProfile> parseProfiles(JSONArray array) {
        List<UserProfile> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null || item.optString("id").isEmpty()) {
                continue;
            }
            result.add(new UserProfile(item.optString("id"), item.optString("name"), item.optInt("avatarIndex"), item.optLong("createdAt")));
        }
        return result;
    }
}
