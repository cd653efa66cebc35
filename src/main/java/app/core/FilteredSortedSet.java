/*
 * Sorted view over a delegate SortedSet that exposes only the elements passing the predicate. The
 * range views wrap the delegate's matching range view with the same predicate, so they stay
 * filtered and ordered by the delegate's comparator.
 */
package app.core;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {
    @Override
    public final Comparator comparator() {
        return ((SortedSet) this.delegate).comparator();
    }

    @Override
    public final Object first() {
        // Scans in ascending order and returns the first match. The getClass calls throw
        // NullPointerException on a null iterator or a null predicate.
        Iterator iterator = this.delegate.iterator();
        iterator.getClass();
        Predicate filter = this.predicate;
        filter.getClass();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (filter.apply(next)) {
                return next;
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.delegate).headSet(toElement), this.predicate);
    }

    @Override
    public final Object last() {
        SortedSet set = (SortedSet) this.delegate;
        // Walks down from the largest element, and each headSet excludes the element just
        // rejected. Example: for {1,2,3,4} with an odd-number predicate, 4 is rejected and 3 is
        // returned. If nothing matches, last() on the emptied view throws NoSuchElementException.
        while (true) {
            Object last = set.last();
            if (this.predicate.apply(last)) {
                return last;
            }
            set = set.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.delegate).subSet(fromElement, toElement), this.predicate);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet(((SortedSet) this.delegate).tailSet(fromElement), this.predicate);
    }

    public FilteredSortedSet(Set set, Predicate predicate) {
        super(set, predicate);
    }
}
