/*
 * Value encoder whose kind picks the write: kind 0 adds a String, any other kind a Boolean, to the
 * EncoderContext argument.
 */
package app.core;

import java.io.IOException;

public final class TypedValueWriter implements ValueEncoder {
    public final int kind;

    public TypedValueWriter(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ((EncoderContext) obj2).addString((String) obj);
                return;
            default:
                ((EncoderContext) obj2).addBoolean((Boolean) obj);
                return;
        }
    }
}
