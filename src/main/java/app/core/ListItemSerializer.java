/*
 * Declares one callback, serialize, that receives a single ListItem.
 */
package app.core;

public interface ListItemSerializer {

    void serialize(ListItem item);
}
