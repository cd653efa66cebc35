/*
 * Exposes a single HandlerClock, created once when the interface initializes, as the shared
 * constant EMPTY.
 */
package app.core;

public interface Defaults2 {
   HandlerClock EMPTY = new HandlerClock();
}
