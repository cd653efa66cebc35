/*
 * Describes one run of a text being encoded: its mode, start offset, length and an index into a
 * set of charset encoders reached through source.second. byteLength reports the run's size.
 * toString renders a debug form such as BYTE(Hi.), giving the mode followed by the segment text
 * or, for ECI, the selected charset's display name.
 */
package app.core;

public final class EncodedSegment {
    public final Dispatcher2 source;
    public final EncodingMode encoding;
    public final int offset;
    public final int charsetIndex;
    public final int length;

    public EncodedSegment(Dispatcher2 source, EncodingMode segmentEncoding, int segmentStart, int charsetIndex, int count) {
        this.source = source;
        this.encoding = segmentEncoding;
        this.offset = segmentStart;
        this.charsetIndex = charsetIndex;
        this.length = count;
    }

    /**
     * Non-BYTE modes return the stored character count. BYTE encodes the substring with the
     * selected charset, so two characters that take three bytes each in that charset give 6.
     */
    public final int byteLength() {
        if (this.encoding != EncodingMode.BYTE) {
            return this.length;
        } else {
            TextEncoder encoder = (TextEncoder) this.source.second;
            CharsetEncoderSet encoderSet = (CharsetEncoderSet) encoder.encoderSet;
            String text = (String) encoder.text;
            String segment = text.substring(this.offset, this.offset + this.length);
            return segment.getBytes(encoderSet.encoders[this.charsetIndex].charset()).length;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.encoding);
        builder.append('(');
        String result;
        if (this.encoding == EncodingMode.ECI) {
            builder.append(((CharsetEncoderSet) ((TextEncoder) this.source.second).encoderSet).encoders[this.charsetIndex].charset().displayName());
        } else {
            result = (String) ((TextEncoder) this.source.second).text;
            String segment = result.substring(this.offset, this.offset + this.length);
            // Non-printable characters are shown as dots
            StringBuilder printable = new StringBuilder();
            int index = 0;

            for (int size = segment.length(); index < size; ++index) {
                // Only space through tilde (0x20 to 0x7E) are kept, so a tab or an accented letter
                // shows as a dot.
                if (segment.charAt(index) >= ' ' && segment.charAt(index) <= '~') {
                    printable.append(segment.charAt(index));
                } else {
                    printable.append('.');
                }
            }

            builder.append(printable.toString());
        }

        builder.append(')');
        result = builder.toString();
        return result;
    }
}
