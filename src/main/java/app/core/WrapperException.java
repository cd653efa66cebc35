/*
 * Checked exception that only wraps a cause; DEFAULT_CODE is zero.
 */
package app.core;

public final class WrapperException extends Exception {
    public static final int DEFAULT_CODE = 0;

    public WrapperException(Throwable cause) {
        super(cause);
    }
}
