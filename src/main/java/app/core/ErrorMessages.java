package app.core;

import android.content.Context;

import kotlin.text.StringsKt;

/** User-facing text for a failed catalog load. */
public final class ErrorMessages {

    /**
     * A network failure shows the screen's own message; any other error shows that message
     * followed by the error's own text when it has one (for example "Session expired. Please sign
     * in again.").
     */
    public static String forException(Context context, Throwable error, int fallbackRes) {
        String fallback = context.getString(fallbackRes);
        if (IptvApi.isTransientNetworkError(error)) {
            return fallback;
        }
        String message = error.getMessage();
        if (message == null || StringsKt.isBlank(message)) {
            return fallback;
        }
        return fallback + ": " + message;
    }
}
