/*
 * Factory for handler wrappers: each call wraps a new Handler on the given looper and callback in
 * a MessagePool.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class HandlerClock implements Defaults2 {
    public HandlerClock() {
    }

    @Override
    public final MessagePool createHandlerWrapper(Looper looper, Handler.Callback callback) {
        return new MessagePool(new Handler(looper, callback));
    }
}
