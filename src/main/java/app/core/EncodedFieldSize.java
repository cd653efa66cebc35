/*
 * Computes a running size for a chain of encoded fields at construction: each instance adds a
 * header cost and a per-type length cost to its parent's total.
 */
package app.core;

public final class EncodedFieldSize {
    public final FieldType type;
    public final int position;
    public final int alignment;
    public final int length;
    public final EncodedFieldSize parent;
    public final int size;

    public EncodedFieldSize(EncodingContext encodingContext, FieldType fieldType, int i, int i2, int i3, EncodedFieldSize encodedFieldSize, EncodingOptions encodingOptions) {
        this.type = fieldType;
        this.position = i;
        // A BYTE field, or the first field in a chain, takes i2 as its alignment; every other
        // field inherits its parent's alignment.
        this.alignment = (fieldType == FieldType.BYTE || encodedFieldSize == null) ? i2 : encodedFieldSize.alignment;
        this.length = i3;
        this.parent = encodedFieldSize;
        int i4 = encodedFieldSize != null ? encodedFieldSize.size : 0;
        boolean z = (fieldType == FieldType.BYTE && encodedFieldSize == null && this.alignment != 0) || (encodedFieldSize != null && this.alignment != encodedFieldSize.alignment);
        // The header cost, encodedSize(options) + 4, is added when a chain starts, when the type
        // changes, or when z is set; consecutive fields of the same type otherwise share it.
        if (encodedFieldSize == null || fieldType != encodedFieldSize.type || z) {
            i4 = fieldType.encodedSize(encodingOptions) + i4 + 4;
        }
        // Ordinal 1 adds 4, 7 or 10 for a length of 1, 2 or more. Ordinal 2 adds 6 for length 1
        // and 11 otherwise. Ordinal 6 adds 13.
        int ordinal = fieldType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 4) {
                    EncoderSet encoderSet = (EncoderSet) encodingContext.charsets;
                    // Here i2 also selects the encoder whose charset measures the text slice [i, i
                    // + i3), and 8 is added per encoded byte. For example, three single-byte
                    // characters add 24, plus 12 more when z is set.
                    i4 += ((String) encodingContext.text).substring(i, i3 + i).getBytes(encoderSet.encoders[i2].charset()).length * 8;
                    if (z) {
                        i4 += 12;
                    }
                } else if (ordinal == 6) {
                    i4 += 13;
                }
            } else if (i3 == 1) {
                i4 += 6;
            } else {
                i4 += 11;
            }
        } else if (i3 == 1) {
            i4 += 4;
        } else if (i3 == 2) {
            i4 += 7;
        } else {
            i4 += 10;
        }
        this.size = i4;
    }
}
