/*
 * Timeout hook bound to a CodedOutput: sendPing writes byte 9 and may queue a PingTask on the
 * connection, and throwIfTimedOut reports a timeout as SocketTimeoutException.
 */
package app.core;

import java.net.SocketTimeoutException;

import app.core.mw;

public final class PingWriter extends AnimationAdapter {
    public final CodedOutput connection;

    public PingWriter(CodedOutput connection) {
        this.connection = connection;
    }

    public final void throwIfTimedOut() {
        try {
            // Any throwable, the timeout exception included, is rethrown unchanged through
            // sneakyThrow.
            if (isTimedOut()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void sendPing() {
        this.connection.writeByte(9);
        mw http2Connection2 = this.connection.http2Connection;
        synchronized (http2Connection2) {
            long j = http2Connection2.I5;
            long j2 = http2Connection2.l5;
            // When I5 is below l5 nothing is scheduled; otherwise l5 is incremented and O6 set one
            // second ahead in nanoseconds, all under the lock.
            if (j < j2) {
                return;
            }
            http2Connection2.l5 = j2 + 1;
            http2Connection2.O6 = System.nanoTime() + 1000000000;
        }
        // Queued with zero delay after the lock is released; the task name is O2 followed by "
        // ping".
        http2Connection2.I3.execute(new PingTask(0, http2Connection2, JsonUtils.appendText(new StringBuilder(), http2Connection2.O2, " ping")), 0L);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
