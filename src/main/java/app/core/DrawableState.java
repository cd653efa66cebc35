/*
 * Drawable constant state holding flags and configs bits; each newDrawable call builds a
 * DrawableStateImpl from this state.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
    public int flags;
    public int configs;

    @Override
    public final int getChangingConfigurations() {
        return this.configs;
    }

    @Override
    public final Drawable newDrawable() {
        return new DrawableStateImpl(this);
    }
}
