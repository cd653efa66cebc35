/*
 * A read-only list view over a MapEntrySet whose keys and values sit interleaved in one flat
 * array. Each get builds a new immutable entry.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

import app.core.qy;
import app.core.ul0;

public final class ImmutableEntryList extends qy {
    public final MapEntrySet map;

    public ImmutableEntryList(MapEntrySet mapEntrySet) {
        this.map = mapEntrySet;
    }

    @Override // o.qy
    public final boolean O2() {
        return true;
    }

    @Override // o.qy
    public final Object get(int i) {
        ul0.O3(i, this.map.length);
        // Pair i occupies slots 2i and 2i+1, so get(2) reads entries[4] as the key and entries[5]
        // as the value. A null in either slot throws NullPointerException.
        Object key = this.map.entries[i * 2];
        Objects.requireNonNull(key);
        Object value = this.map.entries[(i * 2) + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override // java.util.List
    public final int size() {
        return this.map.length;
    }
}
