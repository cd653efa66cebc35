/*
 * Body source that notices end of stream. The first -1 from the underlying read marks it exhausted
 * and calls complete(). Closing before that point calls complete() instead.
 */
package app.core;

public final class EofAwareSource extends SourceBase {

    public boolean exhausted;

    public EofAwareSource(HttpStreamCodec codec) {
        super(codec);
    }

    @Override
    public final void close() {
        // Repeated close calls do nothing after the first.
        if (!this.closed) {
            if (!this.exhausted) {
                complete();
            }
            this.closed = true;
        }
    }

    @Override
    public final long read(long j, DataBuffer sink) {
        // A negative byteCount throws IllegalArgumentException before the closed check. Reading
        // after close throws IllegalStateException.
        if (j >= 0) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            // Once exhausted, reads return -1 without reading the codec again, so complete() runs
            // only once on this path.
            if (this.exhausted) {
                return -1L;
            }
            long read = super.read(j, sink);
            if (read == -1) {
                this.exhausted = true;
                complete();
                return -1L;
            }
            return read;
        }
        throw new IllegalArgumentException(JsonUtils.concat("byteCount < 0: ", j).toString());
    }
}
