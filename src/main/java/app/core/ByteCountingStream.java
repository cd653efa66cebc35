/*
 * Discards every byte written and only adds its length to a public running total, so callers can
 * measure output size without storing it.
 */
package app.core;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override
    public final void write(int i) {
        this.count++;
    }

    @Override
    public final void write(byte[] bArr) {
        this.count += bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // Mirrors OutputStream's bounds contract; the i + i2 < 0 test catches an int overflow of
        // offset plus length.
        if (i < 0 || i > bArr.length || i2 < 0 || (i + i2) > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += i2;
    }
}
