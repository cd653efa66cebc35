package app.core;

import kotlin.text.StringsKt;

public final class StringHelper {

    /** The part after the last delimiter, or missing when there is none. */
    public static String afterLastChar(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    /** The part before the first delimiter, or the whole text when it has none. */
    public static String beforeChar(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String beforeText(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trimText(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** prefix followed by the number, e.g. "+5". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
