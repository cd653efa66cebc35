package app.core;

import kotlin.text.StringsKt;

public final class TextChecks {

    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }
}
