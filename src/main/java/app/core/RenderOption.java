/*
 * Immutable record of an option's id, name, label and level, plus two shared SortComparator
 * instances.
 */
package app.core;

public final class RenderOption {
    public static final SortComparator FIRST_FORMAT = new SortComparator(13);
    public static final SortComparator SECOND_FORMAT = new SortComparator(14);
    public final int id;
    public final int level;
    public final String name;
    public final String label;

    public RenderOption(int id, String name, String label, int level) {
        this.id = id;
        this.level = level;
        this.name = name;
        this.label = label;
    }
}
