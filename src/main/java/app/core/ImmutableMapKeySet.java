/*
 * Key-set view that uses an ImmutableMap for membership and size and an ImmutableList for
 * iteration, array copying and list conversion. An object is contained only when the map returns a
 * non-null value for it. The view is therefore consistent only while the list holds exactly the
 * map's keys.
 */
package app.core;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSet {
    public final transient ImmutableList list;
    public final transient ImmutableMap map;

    public ImmutableMapKeySet(ImmutableMap map, ImmutableList immutableList) {
        this.map = map;
        this.list = immutableList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        // Iteration starts at index 0, so keys come out in the list's order.
        return this.list.listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] objects) {
        return this.list.copyIntoArray(objects);
    }

    @Override
    public final ImmutableCollection asImmutableList() {
        return this.list;
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
