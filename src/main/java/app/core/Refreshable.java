/*
 * Single-method contract through which callers trigger refresh on any implementing object.
 */
package app.core;

public interface Refreshable {
    void refresh();
}
