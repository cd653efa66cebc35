/*
 * Holds view transform values read from XML layout attributes. applyAttributes resolves the
 * attribute set against the LAYOUT_ATTRIBUTES styleable and turns each present index into a case
 * number through the static ATTR_MAP. Each case overwrites only its matching field, so values
 * absent from the XML keep what they held before the call.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class LayoutAttributes {
    /**
     * Keyed by styleable index; a key that is not present reads as 0 from SparseIntArray.get,
     * which matches no case and is skipped.
     */
    public static final SparseIntArray ATTR_MAP;
    public float alpha;
    public boolean hasElevation;
    public float radius;
    public float elevation;
    public float rotationX;
    public float rotationY;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float translationZ;
    public int visibility;

    static {
        // Maps styleable indices to the cases handled in applyAttributes
        SparseIntArray sparseIntArray = new SparseIntArray();
        ATTR_MAP = sparseIntArray;
        // Example: styleable index 6 maps to case 1 (alpha), and index 0 maps to case 6
        // (translationX).
        sparseIntArray.append(6, 1);
        sparseIntArray.append(7, 2);
        sparseIntArray.append(8, 3);
        sparseIntArray.append(4, 4);
        sparseIntArray.append(5, 5);
        sparseIntArray.append(0, 6);
        sparseIntArray.append(1, 7);
        sparseIntArray.append(2, 8);
        sparseIntArray.append(3, 9);
        sparseIntArray.append(9, 10);
        sparseIntArray.append(10, 11);
        sparseIntArray.append(11, 12);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.LAYOUT_ATTRIBUTES);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // getIndexCount counts only attributes actually set, so the loop never visits absent ones.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (ATTR_MAP.get(index)) {
                case 1:
                    // Each read passes the current field as default, so the prior value survives
                    // when the attribute cannot be read.
                    this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
                    break;
                case 2:
                    this.rotation = obtainStyledAttributes.getFloat(index, this.rotation);
                    break;
                case 3:
                    this.rotationX = obtainStyledAttributes.getFloat(index, this.rotationX);
                    break;
                case 4:
                    this.rotationY = obtainStyledAttributes.getFloat(index, this.rotationY);
                    break;
                case 5:
                    this.scaleX = obtainStyledAttributes.getFloat(index, this.scaleX);
                    break;
                // Cases 6 to 10 use getDimension, so their values come back converted to pixels.
                case 6:
                    this.translationX = obtainStyledAttributes.getDimension(index, this.translationX);
                    break;
                case 7:
                    this.translationY = obtainStyledAttributes.getDimension(index, this.translationY);
                    break;
                case 8:
                    this.translationZ = obtainStyledAttributes.getDimension(index, this.translationZ);
                    break;
                case 9:
                    this.elevation = obtainStyledAttributes.getDimension(index, this.elevation);
                    break;
                case 10:
                    this.radius = obtainStyledAttributes.getDimension(index, this.radius);
                    break;
                // Case 11 sets hasElevation to true whenever the attribute is present, and stores
                // its dimension value in scaleY.
                case 11:
                    this.hasElevation = true;
                    this.scaleY = obtainStyledAttributes.getDimension(index, this.scaleY);
                    break;
                case 12:
                    // Visibility goes through AttributeReader.readInt, with the current value as
                    // default.
                    this.visibility = AttributeReader.readInt(obtainStyledAttributes, index, this.visibility);
                    break;
            }
        }
        // Recycling must come after the loop; the fields hold copied primitives, so nothing reads
        // the TypedArray afterward.
        obtainStyledAttributes.recycle();
    }
}
