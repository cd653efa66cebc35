package app.core;

/**
 * Immutable start, end and flag. No ordering between start and end is checked.
 */
public final class RangeWithFlag {
    public final int end;
    public final boolean enabled;
    public final int start;

    public RangeWithFlag(int i, int i2, boolean z) {
        this.start = i;
        this.end = i2;
        this.enabled = z;
    }
}
