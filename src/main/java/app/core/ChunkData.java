/*
 * Immutable value that pairs a byte array with an int offset and an end-of-data flag.
 */
package app.core;

public final class ChunkData {
    public final byte[] data;
    public final boolean eof;
    public final int offset;

    public ChunkData(byte[] data, int offset, boolean eof) {
        this.offset = offset;
        this.data = data;
        this.eof = eof;
    }
}
