/*
 * Wraps a map of parameter names; two instances are equal and hash alike exactly when their maps
 * do, and EMPTY is a shared instance. Iteration builds a fresh list with one OptionItem per key,
 * each with a null value. It throws ClassCastException if any entry holds a non-null value.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class RequestParameters implements Iterable<OptionItem> {

    public final Map entries;

    public static final RequestParameters EMPTY = new RequestParameters(MapConstants.EMPTY_MAP);

    public RequestParameters(Map entries) {
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares the maps' contents through Intrinsics.areEqual, so two separate maps with
            // the same entries are equal.
            return obj instanceof RequestParameters && Intrinsics.areEqual(this.entries, ((RequestParameters) obj).entries);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final Iterator iterator() {
        Set<Map.Entry<String, Object>> entries = this.entries.entrySet();
        // Sized to the entry count, since exactly one item is added per entry.
        ArrayList arrayList = new ArrayList(entries.size());
        for (Map.Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            // Values are never expected here; a present one fails the cast
            if (entry.getValue() != null) {
                throw new ClassCastException();
            }
            arrayList.add(new OptionItem(key, null));
        }
        return arrayList.iterator();
    }

    @Override
    public final String toString() {
        return "Parameters(entries=" + this.entries + ")";
    }
}
