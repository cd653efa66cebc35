/*
 * Base for read-only, random-access lists. Subclasses supply size() and get(i). Every read
 * operation here, including search, equality, hashing, copying and iteration, is built on those
 * two calls, and every method that would change the list throws UnsupportedOperationException.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList2 extends ImmutableCollection2 implements List, RandomAccess {
    /**
     * One shared iterator over the empty list, handed out by listIterator for any empty list.
     */
    public static final IndexedListIterator EMPTY_ITERATOR = new IndexedListIterator(ArrayImmutableList.EMPTY, 0);

    /**
     * A count of zero gives the shared EMPTY list. Otherwise the first i slots of objArr are
     * wrapped.
     */
    public static ArrayImmutableList fromArray(int i, Object[] objArr) {
        if (i == 0) {
            return ArrayImmutableList.EMPTY;
        } else
            return new ArrayImmutableList(i, objArr);

    }

    @Override
    public final IndexedListIterator listIterator(int i) {
        // Valid start positions run from 0 to size() inclusive; anything outside that fails the
        // precondition check.
        Preconditions2.checkPositionIndex(i, size());
        return isEmpty() ? EMPTY_ITERATOR : new IndexedListIterator(this, i);
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                // For random-access lists, elements are compared by index. Two elements match when
                // they are the same reference or when equals says so.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object obj2 = get(i);
                        Object obj3 = list.get(i);
                        if (obj2 == obj3) {
                        } else if (obj2 == null || !obj2.equals(obj3)) {
                            return false;
                        }
                    }
                    return true;
                }
                // Lists without random access are walked with iterators. A list that runs out
                // first is unequal, and the lists are equal only if both end together.
                IndexedListIterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                while (true) {
                    if (!listIterator.hasNext()) {
                        return !it.hasNext();
                    } else if (!it.hasNext()) {
                        return false;
                    } else {
                        Object next = listIterator.next();
                        Object next2 = it.next();
                        if (next == next2) {
                        } else if (next == null || !next.equals(next2)) {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This uses List's formula with multiplier 31. For [a, b] it gives (31 + a.hashCode()) *
        // 31 + b.hashCode().
        int i2 = 1;
        for (int i3 = 0; i3 < size(); i3++) {
            i2 = (i2 * 31) + get(i3).hashCode();
        }
        return i2;
    }

    @Override
    public final int indexOf(Object obj) {
        int size;
        // A null is never found, so contains(null) is false.
        if (obj == null) {
            return -1;
        }
        size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i)))
                return i;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size)))
                return size;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public int copyIntoArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final ImmutableList2 asImmutableList() {
        return this;
    }

    @Override
    public ImmutableList2 subList(int i, int i2) {
        Preconditions2.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        // The full range returns this list, and an empty range returns the shared EMPTY list.
        // Otherwise a view over this list is returned; for example, subList(1, 3) gives a
        // SubListView starting at 1 with length 2.
        return i3 == size() ? this : i3 == 0 ? ArrayImmutableList.EMPTY : new SubListView(this, i, i3);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
