/*
 * Response body whose length is fixed at construction and whose source is the given buffer.
 * getPeer always returns null.
 */
package app.core;

public final class SizedBody extends MediaBodyBase {
    public final long contentLength;
    public final DataBuffer source;

    public SizedBody(long j, DataBuffer dataBuffer) {
        this.contentLength = j;
        this.source = dataBuffer;
    }

    @Override
    public final long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final BufferedInput getSource() {
        return this.source;
    }

    @Override
    public final PeerInfo getPeer() {
        return null;
    }
}
