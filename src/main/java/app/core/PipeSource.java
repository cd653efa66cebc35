/*
 * Source half of a stream that hands out bytes already in sinkBuffer, guarded by the CodedOutput
 * pipe's monitor. read blocks in pipe.waitForIo until bytes arrive, the source is done or an error
 * code is set, and it queues a window update once enough bytes have been read. close drops unread
 * bytes, wakes waiters, returns their count to the connection window and calls pipe.cleanUp.
 */
package app.core;

import java.io.IOException;

public final class PipeSource implements Source {
    public boolean closed;
    public final long byteLimit;
    public final CodedOutput pipe;
    /**
     * When true, an empty buffer means end of stream (-1) and any error code is ignored.
     */
    public boolean sourceDone;
    public final Buffer buffer = new Buffer();
    public final Buffer sinkBuffer = new Buffer();

    public PipeSource(CodedOutput pipe, long limit, boolean sourceDone) {
        this.pipe = pipe;
        this.byteLimit = limit;
        this.sourceDone = sourceDone;
    }

    @Override
    public final void close() {
        long size;
        CodedOutput pipeCopy = this.pipe;
        synchronized (pipeCopy) {
            this.closed = true;
            size = this.sinkBuffer.size;
            this.sinkBuffer.skip(size);
            pipeCopy.notifyAll();
        }
        // Done outside the lock; only a nonzero count of dropped bytes is credited back.
        if (size > 0) {
            byte[] lock = Util.EMPTY_BYTE_ARRAY;
            this.pipe.connection.releaseConnectionWindow(size);
        }
        this.pipe.cleanUp();
    }

    @Override
    public final Timeout timeout() {
        return this.pipe.timeout;
    }

    @Override
    public final long read(long limit, Buffer buffer) {
        try {
            if (limit < 0) {
                throw new IllegalArgumentException(JsonUtils.buildMessage("byteCount < 0: ", limit).toString());
            }
            while (true) {
                CodedOutput pipeCopy = this.pipe;
                IOException error;
                boolean retry;
                long read;
                synchronized (pipeCopy) {
                    pipeCopy.timeout.throwIfReached();
                    try {
                        int errorCode;
                        synchronized (pipeCopy) {
                            errorCode = pipeCopy.errorCode;
                        }
                        // The stored IOException is preferred. If there is none, the error code
                        // becomes a StreamResetException.
                        if (errorCode != 0 && !this.sourceDone) {
                            error = pipeCopy.error;
                            if (error == null) {
                                int resetCode;
                                synchronized (pipeCopy) {
                                    resetCode = pipeCopy.errorCode;
                                }
                                error = new StreamResetException(resetCode);
                            }
                        } else {
                            error = null;
                        }
                        // Checked after the error, so once the source is closed every read throws
                        // "stream closed" even if an error is pending.
                        if (this.closed) {
                            throw new IOException("stream closed");
                        }
                        long size = this.sinkBuffer.size;
                        retry = false;
                        // Buffered bytes are served before any pending error, at most min(limit,
                        // size) per call.
                        if (size > 0) {
                            read = this.sinkBuffer.read(Math.min(limit, size), buffer);
                            pipeCopy.bytesReceived += read;
                            long unacknowledged = pipeCopy.bytesReceived - pipeCopy.bytesAcknowledged;
                            // Flow control: when unacknowledged bytes reach half the peer's
                            // initial window (e.g. 32768 of 65536), that amount is queued as a
                            // window update and counted as acknowledged. No update is sent once an
                            // error is pending.
                            if (error == null && unacknowledged >= pipeCopy.connection.peerSettings.getInitialWindowSize() / 2) {
                                pipeCopy.connection.writeWindowUpdateLater(pipeCopy.streamId, unacknowledged);
                                pipeCopy.bytesAcknowledged = pipeCopy.bytesReceived;
                            }
                        } else {
                            // Nothing is buffered and nothing is final, so it waits, then loops to
                            // recheck the timeout, the error and the buffer.
                            if (!this.sourceDone && error == null) {
                                pipeCopy.waitForIo();
                                retry = true;
                            }
                            read = -1;
                        }
                    } finally {
                        pipeCopy.timeout.exit();
                    }
                }
                if (retry) {
                    continue;
                }
                if (read != -1) {
                    return read;
                }
                if (error != null) {
                    throw error;
                }
                return -1;
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, so callers see the original IOException, StreamResetException or
            // IllegalArgumentException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
