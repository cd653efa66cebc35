/*
 * Reads and writes the app's stored state through one SharedPreferences file per instance: login
 * session data, settings such as language, autoplay and subtitle size, parental-control blocks,
 * extra EPG sources, and per-account playback progress. Structured values are kept as JSON strings
 * and parsed again on every call. Most JSON readers fall back to an empty object, an empty list or
 * a default when a value is missing or malformed. getServerInfo, getUserInfo and two writers
 * instead rethrow JSON failures unchecked through sneakyThrow. The constructor and kind pick the
 * file, so callers must build an instance whose file holds the keys they need.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.math.MathUtils;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.collections.builders.SetBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * SharedPreferences wrapper. Each instance reads and writes one preferences
 * file, chosen by the constructor and {@code kind}.
 */
public final class AppPrefs {

    /**
     * Every getter and setter goes through this one file; keys written on one instance are not
     * visible to an instance that opened a different file.
     */
    public final android.content.SharedPreferences prefs;
    public final int kind; // selects the preferences file and the progress key

    /**
     * The active profile id is read first so that the series and movies files are per profile; a
     * different active profile means a different progress file.
     */
    public AppPrefs(LatinChannelActivity activity, int kind) {
        this.kind = kind;
        String activeProfileId = new ProfileStore(activity, 16).getActiveOrDefaultProfile();
        switch (kind) {
            // kind 2 opens the series file, kinds 3 and 0 the session and settings files as with a
            // plain Context (Kotlin picks this constructor for any activity); every other kind
            // opens the movies file.
            case 2: this.prefs = activity.getSharedPreferences("latinchannel_series_playback_".concat(activeProfileId), Context.MODE_PRIVATE); break;
            case 3: this.prefs = activity.getSharedPreferences("latinchannel_session", Context.MODE_PRIVATE); break;
            case 0: this.prefs = activity.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE); break;
            default: this.prefs = activity.getSharedPreferences("latinchannel_movies_playback_".concat(activeProfileId), Context.MODE_PRIVATE); break;
        }
    }

    /**
     * Only two files are reachable here: kind 3 gives the session file, and any other kind,
     * including 1 and 2, gives the settings file.
     */
    public AppPrefs(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3: this.prefs = context.getSharedPreferences("latinchannel_session", Context.MODE_PRIVATE); break;
            default: this.prefs = context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE); break;
        }
    }

    /**
     * getJSONObject throws when user_info or server_info is missing, and in that case nothing is
     * written. The password is copied into user_info only when that object has none, so
     * getIptvPassword can still fall back to it. apply() writes in the background.
     */
    public void saveSession(JSONObject loginData, String serverUrl, String password) throws JSONException {
        JSONObject userInfo = loginData.getJSONObject("user_info");
        if (!userInfo.has("password")) userInfo.put("password", password);
        JSONObject serverInfo = loginData.getJSONObject("server_info");

        prefs.edit()
            .putString("server_info", serverInfo.toString())
            .putString("user_info", userInfo.toString())
            .putString("server_url", serverUrl)
            .putString("iptv_password", password)
            .apply();
    }

    /**
     * Both conditions must hold: user_info parses with auth equal to 1, and a non-blank server URL
     * is saved. Any parse failure counts as logged out.
     */
    public boolean isLoggedIn() {
        try {
            String raw = prefs.getString("user_info", "{}");
            JSONObject userInfo = new JSONObject(raw != null ? raw : "{}");
            if (userInfo.optInt("auth") != 1) return false;
            String savedUrl = getServerUrl();
            return savedUrl != null && !StringsKt.isBlank(savedUrl);
        } catch (Exception e) {
            return false;
        }
    }

    /** A saved session is one that lets the user in (see isLoggedIn). */
    public boolean hasLoginSession() {
        return isLoggedIn();
    }

    /**
     * A malformed stored string is rethrown as an unchecked JSONException rather than replaced by
     * an empty object.
     */
    public JSONObject getServerInfo() {
        try {
            String raw = prefs.getString("server_info", "{}");
            return new JSONObject(raw != null ? raw : "{}");
        } catch (JSONException e) { throw sneakyThrow(e); }
    }

    public String getServerUrl() { return prefs.getString("server_url", null); }

    /** Settings file: the server the login form signs in to; fallback is the login_server_url resource. */
    public String getLoginServerUrl(String fallback) { return prefs.getString("login_server_url", fallback); }

    public JSONObject getUserInfo() {
        try {
            String raw = prefs.getString("user_info", "{}");
            return new JSONObject(raw != null ? raw : "{}");
        } catch (JSONException e) { throw sneakyThrow(e); }
    }

    /**
     * The dedicated key wins. Without it, the password inside user_info is used, and the empty
     * string comes back when neither exists.
     */
    public String getIptvPassword() {
        String pwd = prefs.getString("iptv_password", null);
        if (pwd == null) pwd = getUserInfo().optString("password", "");
        return pwd;
    }

    public String getBaseUrl() { return IptvApi.resolveServerBaseUrl(getServerInfo(), getServerUrl()); }

    public String getUsername() { return getUserInfo().optString("username", ""); }

    /**
     * When nothing is stored the format defaults to "ts".
     */
    public String getOutputFormat() {
        // "hls" is reported as the m3u8 extension.
        String fmt = prefs.getString("allowed_output_formats", "ts");
        if (fmt == null) fmt = "ts";
        if (fmt.equals("hls")) return "m3u8";
        return fmt;
    }

    /**
     * Looks up an object stored directly under the id, not an account's episode array. Missing
     * entries give 0, and a negative stored position is raised to 0.
     */
    public long getPlaybackPosition(String id) {
        JSONObject progress = getPlaybackProgressJson();
        JSONObject entry = progress.has(id) ? progress.optJSONObject(id) : null;
        return entry != null ? Math.max(0L, entry.optLong("position", 0)) : 0;
    }

    /** Saved resume position, or 0 if finished (>=90%) or none. */
    public long getResumePosition(int season, int episode, String accountId) {
        // For example, an entry at 92 percent returns 0 and the episode starts over, while one at
        // 50 percent with position 120000 returns 120000.
        EpisodeProgress e = findEntry(season, episode, accountId);
        return (e == null || e.percent >= 90 || e.positionMs < 0) ? 0L : e.positionMs;
    }

    /**
     * Kind 1 reads the movies key and every other kind reads the series key. A corrupt or
     * unreadable string gives a new empty object.
     */
    public JSONObject getPlaybackProgressJson() {
        try {
            switch (kind) {
                case 1: {
                    String raw = prefs.getString("movies_playback_progress", "{}");
                    return new JSONObject(raw != null ? raw : "{}");
                }
                default: {
                    String raw = prefs.getString("series_playback_progress", "{}");
                    return new JSONObject(raw != null ? raw : "{}");
                }
            }
        } catch (Exception e) { return new JSONObject(); }
    }

    /** All progress entries for an account. */
    public List getPlaybackEntries(String accountId) {
        // Each account id maps to a JSON array of episode objects. The shared empty list is
        // returned when the account is absent or not an array.
        JSONObject progress = getPlaybackProgressJson();
        if (!progress.has(accountId)) return EmptyLists.INSTANCE;
        JSONArray arr = progress.optJSONArray(accountId);
        if (arr == null) return EmptyLists.INSTANCE;
        List<EpisodeProgress> result = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject entry = arr.optJSONObject(i);
            if (entry == null) continue;
            int s = entry.optInt("s", 0), e = entry.optInt("e", 0);
            // Entries whose season or episode is 0 or below are skipped. Percent is clamped to
            // 0..100 and a negative position becomes 0.
            if (s > 0 && e > 0)
                result.add(new EpisodeProgress(s, e,
                    MathUtils.clamp(entry.optInt("porcentaje", 0), 0, 100),
                    Math.max(0L, entry.optLong("position", 0)),
                    entry.optLong("timestamp", 0)));
        }
        return result;
    }

    /** Most-recently-watched entry of a given season, or null. */
    public EpisodeProgress findLatestEntryOfType(int season, String accountId) {
        List<EpisodeProgress> seasonEntries = new ArrayList<>();
        for (EpisodeProgress e : (List<EpisodeProgress>) getPlaybackEntries(accountId)) if (e.season == season) seasonEntries.add(e);
        EpisodeProgress latest = null;
        // The strict comparison keeps the first of several entries with equal timestamps.
        for (EpisodeProgress e : seasonEntries) if (latest == null || latest.timestamp < e.timestamp) latest = e;
        return latest;
    }

    /** Most-recently-watched entry overall, or null. */
    public EpisodeProgress findLatestEntry(String accountId) {
        EpisodeProgress latest = null;
        for (EpisodeProgress e : (List<EpisodeProgress>) getPlaybackEntries(accountId))
            if (latest == null || latest.timestamp < e.timestamp) latest = e;
        return latest;
    }

    /** Progress entry for a specific season/episode, or null. */
    public EpisodeProgress findEntry(int season, int episode, String accountId) {
        // Returns the first match in stored order; saveProgressAndReportIfFinished keeps at most
        // one entry per season and episode.
        for (EpisodeProgress e : (List<EpisodeProgress>) getPlaybackEntries(accountId))
            if (e.season == season && e.episode == episode) return e;
        return null;
    }

    public void saveProgressAndReportIfFinished(String accountId, EpisodeProgress entry) {
        try {
            List<EpisodeProgress> entries = new ArrayList<>((List<EpisodeProgress>) getPlaybackEntries(accountId));
            // Any older entry for the same season and episode is dropped, so the new one replaces
            // it and moves to the end of the array.
            entries.removeIf(e -> e.season == entry.season && e.episode == entry.episode);
            entries.add(entry);
            JSONObject progress = getPlaybackProgressJson();
            JSONArray arr = new JSONArray();
            for (EpisodeProgress e : entries)
                arr.put(new JSONObject().put("s", e.season).put("e", e.episode).put("porcentaje", e.percent).put("position", e.positionMs).put("timestamp", e.timestamp));
            // Only this account's array is replaced; other accounts in the same JSON object are
            // kept.
            progress.put(accountId, arr);
            // Written synchronously with commit().
            prefs.edit().putString("series_playback_progress", progress.toString()).commit();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public int getAutoplaySeconds() {
        String raw = prefs.getString("autoplay_seconds", "30s");
        // A trailing "s" is removed and the rest trimmed, so "20s" and " 20 " both parse to 20.
        // Text that is not a number gives the default of 30.
        String trimmed = StringsKt.trim(StringsKt.removeSuffix(raw != null ? raw : "30s", "s")).toString();
        Integer parsed = StringsKt.toIntOrNull(trimmed);
        int value = parsed != null ? parsed : 30;
        // Snap to the nearest offered option; the first one wins on a tie.
        Integer closest = null;
        int closestDistance = 0;
        for (Object option : CollectionsKt.listOf(new Integer[]{10, 20, 30, 40, 50, 60})) {
            int distance = Math.abs(((Number) option).intValue() - value);
            // Example: a stored value of 35 is 5 away from both 30 and 40. The strict comparison
            // keeps 30, which is seen first, and 100 snaps to 60.
            if (closest == null || closestDistance > distance) {
                closest = (Integer) option;
                closestDistance = distance;
            }
        }
        return closest != null ? closest : 30;
    }

    public boolean isAutoplayEpisode() {
        return prefs.getBoolean("autoplay_episode", true);
    }

    public int getSubtitleFontSize() {
        // The default is 20, and stored values outside 14..40 are pulled to the nearer bound.
        return MathUtils.clamp(prefs.getInt("subtitle_font_size_sp", 20), 14, 40);
    }

    public String getLanguage() {
        String lang = prefs.getString("app_language", "es");
        // Matching ignores case, and any code other than the four supported ones reads back as
        // "es".
        String lower = (lang != null ? lang : "es").toLowerCase(Locale.ROOT);
        switch (lower) {
            case "en":
            case "es":
            case "fr":
            case "it":
                return lower;
            default:
                return "es";
        }
    }

    public void setLanguage(String code) {
        // code must not be null. Unsupported codes are saved as "es", so a later getLanguage
        // returns the same value.
        String lower = code.toLowerCase(Locale.ROOT);
        String normalized;
        switch (lower) {
            case "en":
            case "es":
            case "fr":
            case "it":
                normalized = lower;
                break;
            default:
                normalized = "es";
                break;
        }
        prefs.edit().putString("app_language", normalized).apply();
    }

    // Parental control
    public void setParentalControlEnabled(boolean v) {
        // This flag is what isHidden checks before looking at blocked categories.
        JsonUtils.putBoolean(prefs, "parental_control", v);
    }

    public String getParentalPin() {
        return prefs.getString("parental_control_pin", null);
    }

    /**
     * The stored object maps each section key to an array of category ids. A corrupt string gives
     * an empty object.
     */
    public JSONObject getParentalBlockedCategories() {
        try {
            String raw = prefs.getString("parental_blocked_categories", "{}");
            return new JSONObject(raw != null ? raw : "{}");
        } catch (Exception e) { return new JSONObject(); }
    }

    /** Blocked category ids stored under the given key. */
    public Set<String> getBlockedCategories(String type) {
        JSONArray arr = getParentalBlockedCategories().optJSONArray(type);
        if (arr == null) return SetsKt.emptySet();
        SetBuilder out = new SetBuilder(8);
        for (int i = 0; i < arr.length(); i++) {
            // Ids are trimmed and blank ones skipped; they are not normalized here.
            CharSequence entryId = StringsKt.trim(arr.optString(i)).toString();
            if (entryId.length() > 0) out.add(entryId);
        }
        // Freezes the builder; the shared empty set comes back when no non-blank id was added.
        return out.build();
    }

    public void setBlockedCategories(String type, java.util.Set<String> categoryIds) {
        try {
            // Loads the whole object so that only the array for this type is replaced and other
            // sections keep their blocks.
            JSONObject all = getParentalBlockedCategories();
            JSONArray arr = new JSONArray();
            // Store normalized ids; ids that normalize to null are dropped.
            java.util.List<String> normalized = new java.util.ArrayList<>();
            for (String id : categoryIds) {
                String entryId = normalizeId(id);
                if (entryId != null) normalized.add(entryId);
            }
            for (String entryId : normalized) arr.put(entryId);
            all.put(type, arr);
            prefs.edit().putString("parental_blocked_categories", all.toString()).apply();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Whether the category id is in the blocked set stored under the given key. */
    public boolean isCategoryBlocked(String type, String categoryId) {
        // Both sides are normalized, so a stored "007" matches a request for "7". Null, blank,
        // "null" and "0" are never reported as blocked.
        String normalized = normalizeId(categoryId);
        if (normalized != null) {
            Set blocked = getBlockedCategories(type);
            for (Object blockedId : blocked) {
                if (Intrinsics.areEqual(normalizeId((String) blockedId), normalized)) return true;
            }
        }
        return false;
    }

    /**
     * Whether a category of a section ("tv", "movies", "series") is hidden: parental control is on
     * and the category is blocked.
     */
    public boolean isHidden(String section, String categoryId) {
        // Parental control is off when never set, and nothing is hidden then.
        return prefs.getBoolean("parental_control", false) && isCategoryBlocked(section, categoryId);
    }

    /**
     * Canonical form of a provider id: trimmed, and a positive number is
     * rewritten in plain decimal form. Blank ids, "null" and "0" give null.
     */
    public static String normalizeId(String raw) {
        // Example: " 00123 " trims to "00123", parses as 123 and becomes "123". "-5" and "abc"
        // come back trimmed but otherwise unchanged.
        String entryId = StringsKt.trim(raw != null ? raw : "").toString();
        if (StringsKt.isBlank(entryId) || entryId.equalsIgnoreCase("null")
            || entryId.equals("0")) return null;
        Number canonical = StringsKt.toLongOrNull(entryId);
        if (canonical != null) {
            long value = canonical.longValue();
            if (value > 0L) entryId = String.valueOf(value);
        }
        return entryId;
    }

    public void setClientLogoUrl(String url) {
        String normalized = StringsKt.trim(url != null ? url : "").toString();
        android.content.SharedPreferences.Editor editor = prefs.edit();
        // A blank URL removes the key rather than storing an empty string.
        if (StringsKt.isBlank(normalized)) editor.remove("client_logo_url");
        else editor.putString("client_logo_url", normalized);
        editor.apply();
    }

    // EPG extra sources
    public List getEpgExtraSources() {
        String json = prefs.getString("epg_extra_sources", "[]");
        try {
            // Blank URLs are dropped after trimming, and a corrupt array gives the shared empty
            // list.
            JSONArray arr = new JSONArray(json != null ? json : "[]");
            ListBuilder out = new ListBuilder(10);
            for (int i = 0; i < arr.length(); i++) {
                String url = StringsKt.trim(arr.optString(i)).toString();
                if (!StringsKt.isBlank(url)) out.add(url);
            }
            return CollectionsKt.build(out);
        } catch (Exception e) { return EmptyLists.INSTANCE; }
    }

    public void setEpgExtraSources(ArrayList urls) {
        JSONArray arr = new JSONArray();
        ArrayList<CharSequence> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urls, 10));
        for (Object raw : (Iterable) urls) trimmed.add(StringsKt.trim((String) raw).toString());
        ArrayList<String> nonBlank = new ArrayList<>();
        for (CharSequence u : trimmed) if (!StringsKt.isBlank((String) u)) nonBlank.add((String) u);
        // Trimmed, non-blank URLs pass through a set, so duplicates collapse and the first
        // occurrence keeps its place in the order.
        for (Object url : CollectionsKt.toList(CollectionsKt.toMutableSet(nonBlank))) arr.put((String) url);
        prefs.edit().putString("epg_extra_sources", arr.toString()).apply();
    }

    public boolean isShowEpgInChannelsList() {
        return prefs.getBoolean("show_epg_in_channels_list", true);
    }

    public void setEpgLastChannelCount(int count) {
        // Negative counts are stored as 0.
        prefs.edit().putInt("epg_last_channel_count", count < 0 ? 0 : count).apply();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so a checked exception leaves without being declared.
        // Callers write "throw sneakyThrow(e)" so the compiler sees the path end.
        throw (T) thrown;
    }

}
