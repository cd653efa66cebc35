/*
 * Contract for objects whose maybeThrowError call may raise an error to the caller.
 */
package app.core;

public interface MaybeErrorSource {
    void maybeThrowError();
}
