/*
 * Supplies one long time reading through getTimeUs; implementers decide where it comes from.
 */
package app.core;

public interface TimeSource {
    long getTimeUs();
}
