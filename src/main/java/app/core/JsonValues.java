package app.core;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class JsonValues {

    /**
     * A Unix time in seconds under key (a number or a numeric string, as Xtream sends exp_date
     * and created_at), as epoch milliseconds; null when absent or not a number.
     */
    public static Long optTimestamp(JSONObject object, String key) {
        Object value = object.opt(key);
        Long seconds;
        if (value instanceof Number) {
            seconds = ((Number) value).longValue();
        } else if (value instanceof String) {
            seconds = StringsKt.toLongOrNull(StringsKt.trim((String) value).toString());
        } else {
            seconds = null;
        }
        return seconds != null ? seconds * 1000L : null;
    }
}
