/*
 * Size given as a positive pixel count, with value equality, the pixel count as its hash code and
 * its decimal text as its string form.
 */
package app.core;

public final class PixelSize extends SizeDimension {
    public final int px;

    public PixelSize(int px) {
        this.px = px;
        // The field is assigned before the check, but a value such as 0 or -5 still makes
        // construction throw.
        if (px <= 0) throw new IllegalArgumentException("px must be > 0.");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PixelSize)) {
            return false;
        }
        return this.px == ((PixelSize) obj).px;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.px;
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.px);
    }
}
