/*
 * Builds a MediaSourceFactoryAdapter from a context, a name and a lookup.
 */
package app.core;

import android.content.Context;

public interface LoaderFactory {
    public MediaSourceFactoryAdapter createLoader(Context context, String name, ResourceLookup lookup);
}
