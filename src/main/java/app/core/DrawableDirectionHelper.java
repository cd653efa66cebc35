/*
 * Static pass-throughs to a drawable's layout-direction getter and setter, returning whatever the
 * Drawable call returns.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class DrawableDirectionHelper {
    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }

    public static boolean setLayoutDirection(Drawable drawable, int i) {
        return drawable.setLayoutDirection(i);
    }
}
