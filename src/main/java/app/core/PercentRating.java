/*
 * Rating that holds a percentage. The no-argument constructor stores -1 to mark an unset rating,
 * while any other value must lie within 0 to 100. toBundle writes type code 1 and the percent
 * under FIELD_PERCENT, which Integer.toString(1, 36) makes the string "1".
 */
package app.core;

import android.os.Bundle;

import java.util.Arrays;

public final class PercentRating extends Rating {
    public static final String FIELD_PERCENT;
    public static final BundleCreator CREATOR;
    public final float percent;

    static {
        int version = Util2.version;
        FIELD_PERCENT = Integer.toString(1, 36);
        CREATOR = new BundleCreator(27);
    }

    public PercentRating() {
        this.percent = -1.0f;
    }

    public PercentRating(float f) {
        ArgumentChecks.checkArgument("percent must be in the range of [0, 100]", f >= 0.0f && f <= 100.0f);
        this.percent = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PercentRating)) {
            return false;
        }
        // Compared with ==, so two unset ratings of -1 are equal and match hashCode.
        return this.percent == ((PercentRating) obj).percent;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[1];
        objArr[0] = Float.valueOf(this.percent);
        return Arrays.hashCode(objArr);
    }

    @Override // app.core.Rating
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(Rating.FIELD_TYPE, 1);
        bundle.putFloat(FIELD_PERCENT, this.percent);
        return bundle;
    }
}
