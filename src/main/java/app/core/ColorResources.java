/*
 * Static helpers that look up a color or a color state list by resource id, resolved against the
 * given Theme through the platform Resources calls.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public abstract class ColorResources {
    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
