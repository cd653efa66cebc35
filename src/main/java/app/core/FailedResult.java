/*
 * Holds the Throwable of a failed outcome.
 */
package app.core;

import app.core.OII;

public final class FailedResult {
    public final Throwable exception;

    static {
        new FailedResult(new OII("Failure occurred while trying to finish a future.", 2));
    }

    public FailedResult(Throwable th) {
        // getClass() throws on null, so a null cause is rejected.
        th.getClass();
        this.exception = th;
    }
}
