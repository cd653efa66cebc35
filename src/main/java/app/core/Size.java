/*
 * Immutable pair of width and height Dimensions with value equality, a matching hash and a
 * readable toString; EMPTY holds Dimensions.DEFAULT for both.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type pairing a width and a height Dimension. Two sizes are equal only when both fields
 * compare equal through Intrinsics.areEqual.
 */
public final class Size {
    public static final Size EMPTY;
    public final Dimension width;
    public final Dimension height;

    public Size(final Dimension width, final Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Size)) {
            return false;
        }
        final Size size = (Size)other;
        if (!Intrinsics.areEqual(this.width, size.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, size.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes as width * 31 + height, so sizes that are equal under equals
        // hash alike; for example, a width hash of 2 and a height hash of 3 give 65. Both fields
        // must be non-null here.
        return this.height.hashCode() + this.width.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }

    static {
        EMPTY = new Size(Dimensions.DEFAULT, Dimensions.DEFAULT);
    }
}
