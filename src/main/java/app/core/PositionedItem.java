/*
 * Immutable pairing of an item record with an integer position.
 */
package app.core;

public final class PositionedItem {
    public final ItemRecord item;
    public final int position;

    public PositionedItem(ItemRecord item, int position) {
        this.item = item;
        this.position = position;
    }
}
