/*
 * Immutable pair of a bitmap drawable and a cached flag with value equality: instances are equal
 * when their drawables are equal and the flags match. hashCode follows the same fields as drawable
 * hash times 31 plus the boolean's hash.
 */
package app.core;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableWrapper {
    public final BitmapDrawable drawable;
    public final boolean isCached;

    public DrawableWrapper(BitmapDrawable bitmapDrawable, boolean isCached) {
        this.drawable = bitmapDrawable;
        this.isCached = isCached;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DrawableWrapper) {
                DrawableWrapper other = (DrawableWrapper) object;
                return this.drawable.equals(other.drawable) && this.isCached == other.isCached;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.drawable.hashCode() * 31;
        return hashCode + Boolean.hashCode(this.isCached);
    }
}
