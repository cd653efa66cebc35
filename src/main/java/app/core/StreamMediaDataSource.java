/*
 * Adapts a seekable MediaStream to MediaDataSource and tracks the current read position, so
 * sequential reads need no seek. The size is reported as -1, meaning unknown. On error or at end
 * of data it sets the position to -1 and returns -1.
 */
package app.core;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final MediaStream stream;
    public long position;

    public StreamMediaDataSource(MediaStream MediaStream) {
        this.stream = MediaStream;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }
        try {
            if (this.position != position) {
                // A forward target at or beyond the current position plus the available byte count
                // is treated as end of data; for example, at 100 with 50 available, a request for
                // 150 returns -1 but 149 seeks.
                if (this.position >= 0 && position >= this.position + this.stream.input.available()) {
                    return -1;
                }
                this.stream.seek(position);
                this.position = position;
            }

            // Limit length to available bytes
            if (length > this.stream.input.available()) {
                length = this.stream.input.available();
            }

            int totalRead = this.stream.read(buffer, offset, length);
            if (totalRead >= 0) {
                this.position += totalRead;
                return totalRead;
            }

        } catch (IOException unused) {
        }

        // A position of -1 never equals a valid one and skips the bound check above, so the next
        // read always seeks.
        this.position = -1L;
        return -1;
    }
}
