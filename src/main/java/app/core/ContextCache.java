/*
 * Holds one Context. The static WeakHashMap drops an entry once its key is no longer strongly
 * reachable.
 */
package app.core;

import android.content.Context;

import java.util.WeakHashMap;

public final class ContextCache {
    public static final WeakHashMap instances = new WeakHashMap();
    public final Context context;

    public ContextCache(Context context) {
        this.context = context;
    }
}
