package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Title logo of a film or series from TMDB, for the detail screens and the home hero: the "logos"
 * of the item's tmdb_id, preferring the device language, then English, then any. Without a
 * tmdb_id there is no lookup. TMDB answers only requests that carry an API key, which the app
 * does not hold, so the request fails there and the callers show the title text instead.
 */
public final class TmdbLookup {
    private TmdbLookup() {
    }

    public static String resolveLogoForLocale(JSONObject info, String name, boolean series) throws Exception {
        String id = StringsKt.trim(info.optString("tmdb_id", "")).toString();
        if (StringsKt.isBlank(id) || id.equals("0")) {
            return null;
        }
        String language = Locale.getDefault().getLanguage();
        String url = "https://api.themoviedb.org/3/" + (series ? "tv" : "movie") + "/" + IptvApi.urlEncode(id)
                + "/images?include_image_language=" + IptvApi.urlEncode(language) + ",en,null";
        JSONArray logos = new JSONObject(IptvApi.fetchWithRetry(10000, 15000, url)).optJSONArray("logos");
        if (logos == null) {
            return null;
        }
        String best = null;
        int bestRank = Integer.MAX_VALUE;
        for (int i = 0; i < logos.length(); i++) {
            JSONObject logo = logos.optJSONObject(i);
            String path = logo != null ? logo.optString("file_path", "") : "";
            if (StringsKt.isBlank(path)) {
                continue;
            }
            String lang = logo.optString("iso_639_1", "");
            int rank = lang.equals(language) ? 0 : lang.equals("en") ? 1 : 2;
            if (rank < bestRank) {
                best = path;
                bestRank = rank;
            }
        }
        return best != null ? "https://image.tmdb.org/t/p/w500" + best : null;
    }
}
