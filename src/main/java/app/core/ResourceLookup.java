/*
 * Contract for finding an integer resource id by name in a Context.
 */
package app.core;

import android.content.Context;

public interface ResourceLookup {
    int findResourceId(Context context, String name);

    int findResourceIdChecked(Context context, String name, boolean flag);
}
