package app.core;

import android.util.Log;

/**
 * Default uncaught-exception handler installed by LatinChannelApp: logs the crash, then hands it
 * to the handler that was installed before it.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        Log.e("LatinChannel", "Uncaught exception in thread " + thread.getName(), error);
        if (this.previous != null) {
            this.previous.uncaughtException(thread, error);
        }
    }
}
