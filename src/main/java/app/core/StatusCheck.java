/*
 * Two boolean status queries: whether it is ready and whether it is done.
 */
package app.core;

public interface StatusCheck {
    boolean isReady();

    boolean isDone();
}
