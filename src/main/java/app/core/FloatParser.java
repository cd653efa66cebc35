package app.core;

import kotlin.text.StringsKt;

/**
 * Floating-point parsing that gives null instead of throwing.
 */
public final class FloatParser {

    public static Float parseOrNull(String text) {
        return StringsKt.toFloatOrNull(text);
    }

    public static Float toFloatOrNull(String text) {
        return StringsKt.toFloatOrNull(text);
    }

    public static Double parseDouble(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
