/*
 * Static forwarders to the themed Resources.getDrawable overloads. Here i is the resource id and,
 * in the density variant, i2 is the screen density.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class DrawableResources {
    public static Drawable getDrawable(Resources resources, int i, Resources.Theme theme) {
        return resources.getDrawable(i, theme);
    }

    public static Drawable getDrawableForDensity(Resources resources, int i, int i2, Resources.Theme theme) {
        return resources.getDrawableForDensity(i, i2, theme);
    }
}
