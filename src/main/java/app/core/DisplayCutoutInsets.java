/*
 * Insets variant that adds display-cutout support on top of WindowInsetsBase: it consumes the
 * cutout from the wrapped platform insets and exposes the cutout as a DisplayCutoutCompat.
 */
package app.core;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutInsets
extends WindowInsetsBase {
    public DisplayCutoutInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    /**
     * The platform call returns new insets, so this object is unchanged and the result is wrapped
     * in a fresh compat object.
     */
    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        return WindowInsetsCompat.wrapInsets(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DisplayCutoutInsets)) {
            return false;
        }
        DisplayCutoutInsets other = (DisplayCutoutInsets)object;
        return Objects.equals(this.platformInsets, other.platformInsets) && Objects.equals(this.extraInsets, other.extraInsets);
    }

    /**
     * Hashes only the platform insets, which equals also compares, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return this.platformInsets.hashCode();
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // Returns null when the platform insets have no cutout; otherwise it builds a new wrapper
        // on each call.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
    }
}
