/*
 * Adds each read's byte count to a counter held by reference, derives the average Mbit/s since
 * startMillis, stores it in the result and passes it on to a ProgressCallback.
 */
package app.core;

import kotlin.jvm.internal.Ref;

/** Counts the bytes of a download and reports the running rate (Mbit/s since the start). */
public final class ReadProgressCallback {
    public final Ref.LongRef totalBytes;
    public final long startMillis;
    public final SpeedTestResult result;
    public final ProgressCallback listener;

    public ReadProgressCallback(Ref.LongRef totalBytes, long startMillis, SpeedTestResult result, ProgressCallback listener) {
        this.totalBytes = totalBytes;
        this.startMillis = startMillis;
        this.result = result;
        this.listener = listener;
    }

    public final void invoke(int read) {
        totalBytes.element += read;
        double seconds = (System.currentTimeMillis() - startMillis) / 1000.0d;
        // Within the first millisecond the elapsed time is 0, so nothing is computed or reported.
        if (seconds > 0.0d) {
            // For example, 2,500,000 bytes after 2 s gives 2,500,000 × 8 / 1,000,000 / 2 = 10
            // Mbit/s.
            result.currentMbps = totalBytes.element * 8.0d / 1E6d / seconds;
            listener.invoke(result.currentMbps);
        }
    }
}
