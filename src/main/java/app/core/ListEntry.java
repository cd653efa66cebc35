/*
 * Immutable holder that pairs a Category and a ListItem with an int index, all set in the
 * constructor.
 */
package app.core;

public final class ListEntry {
    public final int index;
    public final Category category;
    public final ListItem listItem;

    public ListEntry(Category model, ListItem section, int i) {
        this.category = model;
        this.listItem = section;
        this.index = i;
    }
}
