/*
 * Reads four styled attribute values into mutable fields. readAttributes visits only the
 * attributes set in the XML, so absent ones keep their current field values as defaults.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class StyleAttributes {
    public float startValue;
    public int type;
    public float endValue;
    public int duration;

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, Styleables.STYLE_ATTRS);
        int indexCount = attributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = attributes.getIndex(i);
            if (index == 1) {
                this.startValue = attributes.getFloat(index, this.startValue);
            } else if (index == 0) {
                // The raw int is used as an index into TypeValues.VALUES, so it must lie within
                // that array.
                int rawType = this.type = attributes.getInt(index, this.type);
                int[] values = TypeValues.VALUES;
                this.type = values[rawType];
            } else if (index == 4) {
                this.duration = attributes.getInt(index, this.duration);
            } else if (index == 3) {
                this.endValue = attributes.getFloat(index, this.endValue);
            }
        }
        // Recycling returns the TypedArray to the system, and it must not be used afterwards.
        attributes.recycle();
    }
}
