/*
 * Entry-set view over an ImmutableMap whose size is fixed at construction. Iteration and copying
 * go through the list from createAsList, an ImmutableEntryList over this set. Membership is
 * checked against the map itself.
 */
package app.core;

import java.util.Map;

public final class MapEntrySet extends AbstractSet2 {
    public final transient Object[] entries;
    public final transient ImmutableMap map;
    public final transient int length;

    public MapEntrySet(ImmutableMap immutableMap, Object[] objArr, int n) {
        this.map = immutableMap;
        this.entries = objArr;
        this.length = n;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return asList().copyIntoArray(i, objArr);
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    /**
     * Looks up the entry's key in the map and compares the values with equals. An entry with a
     * null value, or an argument that is not a Map.Entry, is never contained.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            return value != null && value.equals(this.map.get(key));
        }
        return false;
    }

    @Override
    public final CueGroup createAsList() {
        return new ImmutableEntryList(this);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
