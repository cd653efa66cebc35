/*
 * Handles the end of a remote display session in two ways. It forwards the raw status code to an
 * optional listener, then passes the code as a Status to any session callbacks the manager
 * currently holds.
 */
package app.core;

import com.google.android.gms.cast.CastRemoteDisplay;
import com.google.android.gms.common.api.Status;

/**
 * class receiving remote display events.
 */
public final class RemoteDisplayCallback extends CastRemoteDisplayCallbacksStub {

    public final RemoteDisplayManager displayManager;
    public final RemoteDisplayEndedCallback listener;

    public RemoteDisplayCallback(RemoteDisplayManager displayManager, RemoteDisplayEndedCallback listener) {
        this.displayManager = displayManager;
        this.listener = listener;
    }

    @Override
    public void zzb(int status) {
        RemoteDisplayManager.logger.d("onRemoteDisplayEnded");
        if (this.listener != null) {
            // The listener gets the status first, and either receiver may be null, in which case
            // it is skipped.
            this.listener.zzb(status);
        }

        // The callbacks are read from the manager at the moment the event fires, not when this
        // object is built.
        CastRemoteDisplay.CastRemoteDisplaySessionCallbacks displayListener =
                this.displayManager.sessionCallbacks;
        if (displayListener != null) {
            displayListener.onRemoteDisplayEnded(new Status(status));
        }
    }
}
