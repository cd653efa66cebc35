/*
 * Sample stream that is always ready and never has data: every read sets flag 4 on the buffer and
 * returns -4, and every skip consumes nothing.
 */
package app.core;

public final class EmptySampleStream implements SampleStream {

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        decoderInputBuffer.setFlags(4);
        return -4;
    }

    @Override
    public final int skipData(long j) {
        return 0;
    }
}
