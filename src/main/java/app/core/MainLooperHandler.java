/*
 * Handler bound to the given looper that also records the process main looper, whichever looper it
 * was built with.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    private final Looper mainLooper;

    public MainLooperHandler(Looper looper) {
        super(looper);
        this.mainLooper = Looper.getMainLooper();
    }

    public MainLooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.mainLooper = Looper.getMainLooper();
    }
}
