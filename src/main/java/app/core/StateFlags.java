/*
 * Mutable holder for a count, an index and two boolean flags.
 */
package app.core;

public final class StateFlags {
    public int count;
    public boolean enabled;
    public int index;

    public boolean active;
}
