/*
 * Mutable holder of three public ints set by its constructors; toRange requires offset to be at
 * most limit before wrapping the holder itself in a TrackInfo.
 */
package app.core;

public final class Bounds {
    public int length;
    public int offset;
    public int limit;

    public Bounds() {
        this.length = 0;
        this.offset = 0;
        this.limit = 0;
    }

    public Bounds(int i, int i2, int i3) {
        this.length = i;
        this.offset = i2;
        this.limit = i3;
    }

    public Bounds(int i) {
        this.length = i;
    }

    public Bounds(int i, int i2) {
    }

    public TrackInfo toRange() {
        Assertions.checkArgument(this.offset <= this.limit);
        return new TrackInfo(this);
    }
}
