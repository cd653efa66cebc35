package app.core;

import kotlin.text.StringsKt;

public final class CharSequences {

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
