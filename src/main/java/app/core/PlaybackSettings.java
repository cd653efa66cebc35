/*
 * An immutable value of a float scale and three integers that can be written to a Bundle. equals
 * and hashCode use all four fields, and toBundle stores each field under a short key that the
 * static initializer computes once.
 */
package app.core;

import android.os.Bundle;

public final class PlaybackSettings implements Bundleable {
    /**
     * The default has scale 1 and all three integer fields set to zero.
     */
    public static final PlaybackSettings DEFAULT = new PlaybackSettings(1.0f, 0, 0, 0);
    public static final String FIELD_DENOMINATOR;
    public static final String FIELD_NUMERATOR;
    public static final String FIELD_OFFSET;
    public static final String FIELD_SCALE;
    public final int denominator;
    public final int numerator;
    public final int offset;
    public final float scale;

    /**
     * Scale comes first in the argument list, although the integers are assigned first.
     */
    public PlaybackSettings(float f, int i, int i2, int i3) {
        this.numerator = i;
        this.denominator = i2;
        this.offset = i3;
        this.scale = f;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaybackSettings) {
                PlaybackSettings playbackSettings = (PlaybackSettings) obj;
                if (this.numerator != playbackSettings.numerator || this.denominator != playbackSettings.denominator || this.offset != playbackSettings.offset || this.scale != playbackSettings.scale) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example for DEFAULT: ((217*31)*31)*31 = 6464647, plus 1065353216, the raw bits of 1.0f,
        // gives 1071817863.
        return Float.floatToRawIntBits(this.scale) + ((((((217 + this.numerator) * 31) + this.denominator) * 31) + this.offset) * 31);
    }

    static {
        int i = Util2.SDK_INT;
        // Keys are the field indexes written in base 36, so 0 through 3 become "0", "1", "2" and
        // "3".
        FIELD_NUMERATOR = Integer.toString(0, 36);
        FIELD_DENOMINATOR = Integer.toString(1, 36);
        FIELD_OFFSET = Integer.toString(2, 36);
        FIELD_SCALE = Integer.toString(3, 36);
    }

    @Override // app.core.Bundleable
    public Bundle toBundle() {
        // Each call builds a new Bundle that holds all four fields.
        Bundle bundle = new Bundle();
        bundle.putInt(FIELD_NUMERATOR, this.numerator);
        bundle.putInt(FIELD_DENOMINATOR, this.denominator);
        bundle.putInt(FIELD_OFFSET, this.offset);
        bundle.putFloat(FIELD_SCALE, this.scale);
        return bundle;
    }
}
