/*
 * Immutable value holding three ints copied from a Bounds plus a label, with value equality and a
 * Bundle form. equals and hashCode cover all four fields. toBundle writes only the fields that are
 * non-zero or non-null under short base-36 keys, so an instance whose ints are all zero yields an
 * empty Bundle.
 */
package app.core;

import android.os.Bundle;

public final class TrackInfo implements Stats {
    public final int primaryValue;
    public final int secondaryValue;
    public final int tertiaryValue;
    public final String label;

    static {
        new Bounds(0).build();
    }

    /**
     * The keys are the base-36 strings of 0 to 3, which are the single characters "0" through "3".
     */
    public static final String FIELD_PRIMARY = Integer.toString(0, 36);
    public static final String FIELD_SECONDARY = Integer.toString(1, 36);
    public static final String FIELD_TERTIARY = Integer.toString(2, 36);
    public static final String FIELD_LABEL = Integer.toString(3, 36);

    public TrackInfo(final Bounds widgetTrackInfo) {
        this.primaryValue = widgetTrackInfo.length;
        this.secondaryValue = widgetTrackInfo.offset;
        this.tertiaryValue = widgetTrackInfo.limit;
        // The label is always null for instances built by this constructor, so equals and hashCode
        // in practice depend on the three ints.
        this.label = null;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackInfo)) {
            return false;
        }
        TrackInfo other = (TrackInfo) o;
        if (this.primaryValue != other.primaryValue) {
            return false;
        }
        if (this.secondaryValue != other.secondaryValue) {
            return false;
        }
        if (this.tertiaryValue != other.tertiaryValue) {
            return false;
        }
        return Util2.areEqual(this.label, other.label);
    }

    @Override
    public final int hashCode() {
        // Example: values 1, 2 and 3 with a null label give 528, then 16370, then 507473, then
        // 15731663.
        int result = 527 + this.primaryValue;
        result = 31 * result + this.secondaryValue;
        result = 31 * result + this.tertiaryValue;
        result = 31 * result + (this.label == null ? 0 : this.label.hashCode());
        return result;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Zero values are omitted, so a reader must treat a missing int key as 0.
        if (this.primaryValue != 0) {
            bundle.putInt(FIELD_PRIMARY, this.primaryValue);
        }
        if (this.secondaryValue != 0) {
            bundle.putInt(FIELD_SECONDARY, this.secondaryValue);
        }
        if (this.tertiaryValue != 0) {
            bundle.putInt(FIELD_TERTIARY, this.tertiaryValue);
        }
        if (this.label != null) {
            bundle.putString(FIELD_LABEL, this.label);
        }
        return bundle;
    }
}
