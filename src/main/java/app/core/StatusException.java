/*
 * An exception type that only passes an integer code to StatusBase.
 */
package app.core;

public final class StatusException extends StatusBase {
    public StatusException(int i) {
        super(i);
    }
}
