package app.core;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * String building, JSON field reads, preference writes and inflation shared by app classes.
 */
public final class JsonUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String joinThree(String first, String second, String third) {
        return buildKey(first, second, third);
    }

    public static String buildKey(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Appends both parts to sb and returns its text. */
    public static String joinParts(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String value, String end) {
        return joinParts(sb, value, end);
    }

    public static String appendClosing(StringBuilder sb, String value, String end) {
        return joinParts(sb, value, end);
    }

    public static String appendField(StringBuilder sb, long value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** One step of a data-class hashCode: (hash + value.hashCode()) * factor. */
    public static int mixHash(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    public static String optTrimmed(JSONObject object, String key) {
        return object.optString(key).trim();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * Enum values are stored as ordinal + 1 (0 is null), as R8 unboxes enums: this gives the
     * ordinal, e.g. the tab or section numbered 1 gives 0.
     */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int sectionIndexOf(int value) {
        return value - 1;
    }
}
