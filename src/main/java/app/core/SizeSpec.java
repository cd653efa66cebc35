/*
 * An immutable width and height pair in which -1 means unspecified. The constructor passes its
 * range test to Assertions.check and prints as "WxH", for example "640x480".
 */
package app.core;

public final class SizeSpec {
    public static final SizeSpec UNSPECIFIED;
    public final int width;
    public final int height;

    static {
        UNSPECIFIED = new SizeSpec(-1, -1);
        new SizeSpec(0, 0);
    }

    public SizeSpec(int i, int i2) {
        boolean isValidSpec;

            // Example: (-1, 480) and (0, 0) pass; (-2, 0) fails.
            isValidSpec = (i == -1 || i >= 0) && (i2 == -1 || i2 >= 0);
        Assertions.check(isValidSpec);
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof SizeSpec) {
            SizeSpec g = (SizeSpec) obj;
            return this.width == g.width && this.height == g.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.width;
        // Rotating the width by 16 bits before the XOR separates swapped pairs: 2x3 hashes to
        // 131075 and 3x2 to 196610.
        int rotated = (i << 16) | (i >>> 16);
        return this.height ^ rotated;
    }

    @Override
    public final String toString() {
        int i = this.width;
        return i + "x" + this.height;
    }
}
