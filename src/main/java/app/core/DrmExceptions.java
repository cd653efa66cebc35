/*
 * Static type checks that classify a throwable as an Android DRM provisioning failure, a server
 * denial or a DrmFailureException, matching subclasses too.
 */
package app.core;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

public abstract class DrmExceptions {

    public static boolean isNotProvisioned(Throwable t) {
        return t instanceof NotProvisionedException;
    }

    public static boolean isDeniedByServer(Throwable t) {
        return t instanceof DeniedByServerException;
    }

    public static boolean isDrmFailure(Throwable t) {
        return t instanceof DrmFailureException;
    }
}
