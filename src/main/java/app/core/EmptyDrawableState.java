/*
 * Constant state that returns the shared EmptyDrawable instance and reports no changing
 * configurations.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class EmptyDrawableState
extends Drawable.ConstantState {
    @Override
    public final Drawable newDrawable() {
        return EmptyDrawable.instance;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
