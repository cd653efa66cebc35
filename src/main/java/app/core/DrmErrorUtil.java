/*
 * Recognises MediaDrm state exceptions and turns their diagnostic info into an error code through
 * two Util2 conversions.
 */
package app.core;

import android.media.MediaDrm;

public abstract class DrmErrorUtil {
    public static boolean isDrmStateException(Throwable th) {
        return th instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * Casts without checking, so call only after isDrmStateException returned true.
     */
    public static int getDrmErrorCode(Throwable th) {
        return Util2.getErrorCodeForDrmErrorCode(Util2.getErrorCodeFromDiagnosticInfo(((MediaDrm.MediaDrmStateException) th).getDiagnosticInfo()));
    }
}
