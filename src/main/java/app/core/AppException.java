/*
 * Unchecked exception that offers four constructors: with a message, with none, with a message and
 * cause, or with a cause alone.
 */
package app.core;

public final class AppException extends RuntimeException
{
    public AppException(final String message) {
        super(message);
    }

    public AppException() {
    }

    public AppException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public AppException(final Throwable cause) {
        super(cause);
    }
}
