/*
 * writeTo writes one marker, 8 with a null argument, and nothing else.
 */
package app.core;

public final class DefaultWriter extends ProtoSerializerBase {
    public DefaultWriter() {
        super();
    }

    @Override
    public final void writeTo(CodedOutput output) {
        output.writeMarker(8, null);
    }

}
