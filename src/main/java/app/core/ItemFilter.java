/*
 * Single-method predicate deciding whether a MenuItem2 passes the filter.
 */
package app.core;

public interface ItemFilter {
    boolean matches(MenuItem2 item);
}
