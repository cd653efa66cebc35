/*
 * Immutable map that stores its entries as alternating keys and values in one array and finds keys
 * through a separate open-addressing index, whose element type (byte, short or int) is chosen
 * outside this class. A lookup hashes the key, probes the index linearly and reads the key and
 * value slots the index points at. A one-entry map skips the index. The entry, key and value views
 * are created lazily over the same array and cached in transient fields, and every mutating method
 * throws UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public final class CompactImmutableMap implements Map, Serializable {
    /**
     * Shared empty instance: size 0 and a null key table, so get falls through every branch and
     * returns null.
     */
    public static final CompactImmutableMap EMPTY = new CompactImmutableMap(null, new Object[0], 0);
    /**
     * Holds a byte[], short[] or int[], or is null. Each slot holds an even index into table or
     * the empty marker for its width. Probing masks with length minus one, so the length must be a
     * power of two.
     */
    public final Object keyTable;
    /**
     * Views are built on first use and then reused. Because the fields are transient they come
     * back null after deserialization and are rebuilt on demand.
     */
    public transient MapEntrySet entrySetView;
    public transient KeySetView keySetView;
    public transient ImmutableSortedList valuesView;
    /**
     * Entry k keeps its key at index 2k and its value at 2k+1. The views read size entries from
     * the start of this array.
     */
    public final Object[] table;
    public final int size;

    public CompactImmutableMap(Object keyTable, Object[] table, int size) {
        this.keyTable = keyTable;
        this.table = table;
        this.size = size;
    }

    /**
     * Returns the argument itself when it is already this type. Otherwise it feeds each entry of
     * the source, in its iteration order, into a builder and builds a new map.
     */
    public static CompactImmutableMap copyOf(Map map) {
        if (map instanceof CompactImmutableMap && !(map instanceof SortedMap)) {
            return (CompactImmutableMap) map;
        }
        Set set = map.entrySet();
        int i = set != null ? set.size() : 4;
        MapBuilder builder = new MapBuilder(i, 3);
        if (set != null) {
            // Each entry takes two array slots, so a 5-entry map needs 10. Growing once here
            // avoids repeated resizing during the puts below.
            int required = set.size() * 2;
            Object[] entries = (Object[]) builder.entries;
            if (required > entries.length) {
                builder.entries = Arrays.copyOf(entries, ArrayUtils2.newCapacity(entries.length, required));
            }
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            builder.put(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @Override
    public final ReadOnlyCollection values() {
        ImmutableSortedList values = this.valuesView;
        if (values == null) {
            values = new ImmutableSortedList(this.table, 1, this.size);
            this.valuesView = values;
        }
        return values;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key counts as present only when get returns non-null, so a null key always reports
        // false.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object key) {
        return values().contains(key);
    }

    @Override
    public final boolean equals(Object obj) {
        return CollectionHelpers.equalsMap(this, obj);
    }

    // Open addressing: the key table holds indexes of keys in the alternating key/value array.
    @Override
    public final Object get(Object key) {
        Object value = null;
        if (key != null) {
            Object[] table = this.table;
            // With a single entry there is no index to probe, and the key is compared with slot 0
            // directly.
            if (this.size == 1) {
                Object firstKey = table[0];
                Objects.requireNonNull(firstKey);
                if (firstKey.equals(key)) {
                    value = table[1];
                    Objects.requireNonNull(value);
                }
            } else {
                Object keyTable = this.keyTable;
                if (keyTable instanceof byte[]) {
                    byte[] bArr = (byte[]) keyTable;
                    // The mask is length minus one, so with a 16-slot index the smeared hash is
                    // reduced to 0..15. After a miss the slot advances by one and wraps around
                    // through the mask.
                    int mask = bArr.length - 1;
                    int smear = HashMixer.smear(key.hashCode());
                    while (true) {
                        smear &= mask;
                        // The mask with 255 reads the byte as unsigned, giving 0..255.
                        int index = bArr[smear] & 255;
                        // 255 marks an empty slot, which means the key is absent. The loop ends
                        // only on a match or an empty slot, so the index must keep at least one
                        // empty slot.
                        if (index == 255) {
                            break;
                        }
                        if (key.equals(table[index])) {
                            // Keys sit at even indexes, so index ^ 1 is the adjacent value slot: a
                            // key at 4 gives its value at 5.
                            value = table[index ^ 1];
                            break;
                        }
                        smear++;
                    }
                } else if (keyTable instanceof short[]) {
                    short[] sArr = (short[]) keyTable;
                    int mask = sArr.length - 1;
                    int smear = HashMixer.smear(key.hashCode());
                    while (true) {
                        smear &= mask;
                        // Reading the short as unsigned allows indexes up to 65534, and 65535 is
                        // reserved as the empty marker.
                        int index = sArr[smear] & 65535;
                        if (index == 65535) {
                            break;
                        }
                        if (key.equals(table[index])) {
                            value = table[index ^ 1];
                            break;
                        }
                        smear++;
                    }
                } else if (keyTable != null) {
                    int[] iArr = (int[]) keyTable;
                    int mask = iArr.length - 1;
                    int smear = HashMixer.smear(key.hashCode());
                    while (true) {
                        smear &= mask;
                        int index = iArr[smear];
                        // The int-wide index uses -1 as its empty marker.
                        if (index == -1) {
                            break;
                        }
                        if (key.equals(table[index])) {
                            value = table[index ^ 1];
                            break;
                        }
                        smear++;
                    }
                }
            }
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // get returns null for a missing or null key, and in that case the fallback is returned
        // instead.
        Object obj3 = get(obj);
        return obj3 != null ? obj3 : obj2;
    }

    @Override
    public final int hashCode() {
        // The hash is computed over the entry set on every call rather than stored.
        return ViewFinder.hashOf(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Set keySet() {
        KeySetView keys = this.keySetView;
        if (keys != null) {
            return keys;
        }
        int i = this.size;
        Object[] objArr = this.table;
        // The key view reads size keys from offset 0, which are the even slots.
        ImmutableSortedList keyList = new ImmutableSortedList(objArr, 0, i);
        KeySetView created = new KeySetView(this, keyList);
        this.keySetView = created;
        return created;
    }

    @Override
    public final AbstractSet2 entrySet() {
        MapEntrySet entries = this.entrySetView;
        if (entries == null) {
            int i = this.size;
            Object[] objArr = this.table;
            entries = new MapEntrySet(this, objArr, i);
            this.entrySetView = entries;
        }
        return entries;
    }

    @Override
    public final Object put(Object key, Object val) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        int i = this.size;
        ViewFinder.checkNonNegative(i, "size");
        // Reserves about 8 characters per entry, capped at 2^30. The product is computed in long
        // so a large size cannot overflow int. For example, size 3 reserves 24.
        StringBuilder sb = new StringBuilder((int) Math.min(i * 8L, 1073741824L));
        sb.append('{');
        // Writes entries in table order as key=value, separated by ", ". An empty map gives "{}".
        ReadOnlyIterator it = ((MapEntrySet) entrySet()).iterator();
        boolean first = true;
        while (true) {
            IndexedListIterator iterator = (IndexedListIterator) it;
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!first) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            first = false;
        }
        sb.append('}');
        return sb.toString();
    }
}
