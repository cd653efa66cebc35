/*
 * Resolves every name lookup through findResourceId to the fixed value given at construction,
 * while findResourceIdChecked always yields 0.
 */
package app.core;

import android.content.Context;

public final class ConstantIntResolver implements ResourceLookup {
    public final int value;

    public ConstantIntResolver(int i) {
        this.value = i;
    }

    @Override
    public int findResourceIdChecked(Context context, String name, boolean z) {
        return 0;
    }

    @Override
    public int findResourceId(Context context, String str) {
        return this.value;
    }
}
