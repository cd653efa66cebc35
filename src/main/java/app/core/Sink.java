/*
 * Closeable, flushable output target that hands out an OutputHandle and writes buffers at a long
 * position.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void flush();

    @Override
    void close();

    OutputHandle openOutput();

    void writeAt(long j, DataBuffer buffer);
}
