package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {

    /** Null-safe equals. */
    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
