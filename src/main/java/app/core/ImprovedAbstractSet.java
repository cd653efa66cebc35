/*
 * Set base that speeds up removeAll by choosing which side to iterate, and null-checks arguments
 * to bulk operations.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ImprovedAbstractSet extends AbstractSet {
    @Override
    public boolean removeAll(Collection collection) {
        // getClass() is called only to throw NullPointerException early when the argument is null.
        collection.getClass();
        // A counted collection is reduced to its distinct elements so each is removed once.
        if (collection instanceof CountedCollection) {
            collection = ((CountedCollection) collection).elementSet();
        }
        // Example: removing a 3-element list from a 100-element set makes 3 remove calls, while a
        // 500-element set argument instead scans this set's own iterator.
        if (!(collection instanceof Set) || collection.size() <= size()) {
            boolean z = false;
            for (Object obj : collection) {
                z |= remove(obj);
            }
            return z;
        }
        // Iterate over this set when the other set is larger
        boolean z2 = false;
        Iterator it = iterator();
        collection.getClass();
        while (it.hasNext()) {
            if (collection.contains(it.next())) {
                it.remove();
                z2 = true;
            }
        }
        return z2;
    }

    @Override
    public boolean retainAll(Collection collection) {
        collection.getClass();
        return super.retainAll((Collection<?>) collection);
    }
}
