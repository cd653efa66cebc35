package app.core;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CloseUtils {

    /** Closes closeable; an exception from close is added as suppressed to cause. */
    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
