/*
 * Key-set view over an immutable map: membership uses a map lookup, while iteration, array copies
 * and asList go to a separate sorted list of the keys.
 */
package app.core;

import app.core.uu0;

public final class KeySetView<K, V> extends AbstractSet2<K> {
    public final transient ImmutableSortedList list;
    public final transient uu0 map;

    public KeySetView(uu0 immutableMap, ImmutableSortedList immutableSortedList) {
        this.map = immutableMap;
        this.list = immutableSortedList;
    }

    @Override
    public final boolean contains(Object object) {
        // True exactly when the map's get returns non-null for the object.
        return this.map.get(object) != null;
    }

    @Override
    public final int copyInto(int index, Object[] objArr) {
        return this.list.copyInto(index, objArr);
    }

    @Override
    public final ReadOnlyIterator<K> iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final ImmutableListView<K> asList() {
        return this.list;
    }

    @Override
    public final int size() {
        // Size comes from the map's O3 count rather than from the list.
        return this.map.O3;
    }
}
