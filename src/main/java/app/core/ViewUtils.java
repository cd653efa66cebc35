package app.core;

import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's joinToString with its defaults for Java callers, and the avatar clip setup.
 */
public final class ViewUtils {

    /**
     * Null prefix, postfix or transform take Kotlin's defaults; mask is the default-argument mask
     * of the Kotlin call.
     */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "",
                postfix != null ? postfix : "", -1, "...", transform);
    }

    /** Clips the view's content to the outline of its background (the avatar's oval). */
    public static void prepareView(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        view.setClipToOutline(true);
    }
}
