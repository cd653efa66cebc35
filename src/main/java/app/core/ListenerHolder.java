/*
 * Holds a session config and two volatile listener slots, so a value set on one thread is visible
 * to others without locking.
 */
package app.core;

public final class ListenerHolder {

    // -- DATA --
    public final SessionConfig manager;
    public volatile CatalogHelper sessionListener;
    public volatile ContentHub castListener;

    // -- CONSTRUCTOR --
    public ListenerHolder(SessionConfig manager) {
        this.manager = manager;
    }
}
