/*
 * Returns true only when the throwable itself is an ErrnoException carrying EACCES; null, other
 * types and wrappers whose cause is one all yield false.
 */
package app.core;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class ErrnoChecks {
    public static boolean isAccessDenied(Throwable th) {
        return hasAccessDeniedErrno(th);
    }

    private static boolean hasAccessDeniedErrno(Throwable th) {
        if (th instanceof ErrnoException) {
            return ((ErrnoException) th).errno == OsConstants.EACCES;
        }
        return false;
    }
}
