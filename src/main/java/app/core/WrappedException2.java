/*
 * Unchecked exception that only wraps a cause; its message comes from the cause.
 */
package app.core;

public final class WrappedException2 extends RuntimeException {
    public WrappedException2(Throwable th) {
        super(th);
    }
}
