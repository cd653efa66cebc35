/*
 * Live view of a backing set that shows only the elements the predicate accepts. Every query walks
 * the backing set and tests each element, so results follow later changes to it and size costs a
 * full pass. Writes go straight through. add and addAll refuse rejected elements with
 * IllegalArgumentException. Removals touch only accepted elements and leave the rest of the
 * backing set as it is.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
    public final Predicate predicate;
    public final Set delegate;

    public FilteredSet(Set set, Predicate predicate) {
        this.delegate = set;
        this.predicate = predicate;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        // A rejected element is an error here, not a silent no-op.
        if (this.predicate.apply(obj)) {
            return this.delegate.add(obj);
        }
        throw new IllegalArgumentException();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        // Checks every element before adding any, so a single rejected element leaves the backing
        // set unchanged.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!this.predicate.apply(it.next())) {
                throw new IllegalArgumentException();
            }
        }
        return this.delegate.addAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        Collection collection = this.delegate;
        // For a random-access list, kept elements slide forward in order and the tail is cut in
        // one step. With [a, B, c] and only B accepted, c is copied to index 1, giving [a, c, c].
        // subList(2, 3).clear() then leaves [a, c].
        if ((collection instanceof RandomAccess) && (collection instanceof List)) {
            List list = (List) collection;
            this.predicate.getClass();
            int i = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                Object obj = list.get(i2);
                if (!this.predicate.apply(obj)) {
                    if (i2 > i) {
                        try {
                            list.set(i, obj);
                        } catch (IllegalArgumentException | UnsupportedOperationException e) {
                            PendingState.slowRemoveIf(list, this.predicate, i, i2);
                            return;
                        }
                    }
                    i++;
                }
            }
            list.subList(i, list.size()).clear();
            return;
        }
        // Any other backing collection removes accepted elements through its own iterator.
        Iterator it = this.delegate.iterator();
        this.predicate.getClass();
        while (it.hasNext()) {
            if (this.predicate.apply(it.next())) {
                it.remove();
            }
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        boolean z;
        Collection collection = this.delegate;
        collection.getClass();
        try {
            // A backing set that throws on an unsuitable argument is treated as not containing it.
            z = collection.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
            z = false;
        }
        // An element is in the view only if the backing set holds it and the predicate accepts it.
        return z && this.predicate.apply(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Stops at the first element not in the view; an empty collection gives true.
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        return ViewFinder.setEquals(this, obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        return ViewFinder.setHashCode(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        Iterator it = this.delegate.iterator();
        Predicate predicate = this.predicate;
        if (predicate == null) {
            throw new NullPointerException("predicate");
        }
        // empty when no element of the backing set matches the predicate
        while (it.hasNext()) {
            if (predicate.apply(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        Iterator it = this.delegate.iterator();
        it.getClass();
        Predicate predicate = this.predicate;
        predicate.getClass();
        // Wraps the backing iterator together with the predicate; both are null-checked through
        // getClass first.
        return new FilteredIterator(it, predicate);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        // contains runs first, so an element the predicate rejects is never removed and the result
        // is false.
        return contains(obj) && this.delegate.remove(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        Iterator it = this.delegate.iterator();
        boolean z = false;
        while (it.hasNext()) {
            Object next = it.next();
            // Removes only elements that are both accepted and present in collection, and returns
            // whether anything changed.
            if (this.predicate.apply(next) && collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        Iterator it = this.delegate.iterator();
        boolean z = false;
        while (it.hasNext()) {
            Object next = it.next();
            // Rejected elements are kept even when collection lacks them.
            if (this.predicate.apply(next) && !collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        // Counts with a full pass on each call; nothing is cached.
        Iterator it = this.delegate.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            if (this.predicate.apply(next)) {
                i++;
            }
        }
        return i;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Object[] toArray() {
        // Copies whatever the view's iterator yields into an ArrayList, then into a new array.
        FilteredIterator filteredIterator = (FilteredIterator) iterator();
        ArrayList arrayList = new ArrayList();
        while (filteredIterator.hasNext()) {
            arrayList.add(filteredIterator.next());
        }
        return arrayList.toArray();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] tArr) {
        // Same copy as toArray(). ArrayList.toArray(tArr) then decides whether tArr is filled or a
        // new array is made.
        FilteredIterator filteredIterator = (FilteredIterator) iterator();
        ArrayList arrayList = new ArrayList();
        while (filteredIterator.hasNext()) {
            arrayList.add(filteredIterator.next());
        }
        return arrayList.toArray(tArr);
    }
}
