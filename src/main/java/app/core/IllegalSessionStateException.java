/*
 * IllegalStateException subclass with a no-argument constructor, a message-and-cause constructor
 * and a zero default code.
 */
package app.core;

public final class IllegalSessionStateException extends IllegalStateException {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public IllegalSessionStateException() {
    }

    public IllegalSessionStateException(String str, Throwable th) {
        super(str, th);
    }
}
