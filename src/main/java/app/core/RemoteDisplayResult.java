/*
 * Result of a Cast remote-display session request, holding a Status and a presentation Display.
 */
package app.core;

import android.view.Display;

import com.google.android.gms.cast.CastRemoteDisplay;
import com.google.android.gms.common.api.Status;

public final class RemoteDisplayResult implements CastRemoteDisplay.CastRemoteDisplaySessionResult {
    public final Display display;
    public final Status status;

    /**
     * Failure result: it holds the given status, and the display stays null.
     */
    public RemoteDisplayResult(Status mediaError) {
        status = mediaError;
        display = null;
    }

    @Override
    public final Display getPresentationDisplay() {
        return display;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    /**
     * Success result: the status is always RESULT_SUCCESS, with the given display.
     */
    public RemoteDisplayResult(Display rawDisplay) {
        status = Status.RESULT_SUCCESS;
        display = rawDisplay;
    }
}
