/*
 * A read-only ListIterator over a qy list that starts at a given index and can move both ways.
 * position is a cursor between elements: next reads at it and then advances, while previous steps
 * back and then reads. add and set always throw.
 */
package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import app.core.le1;
import app.core.qy;
import app.core.ul0;

public final class IndexedListIterator extends le1 implements ListIterator {
    /**
     * Captured once, so changes to the list's size after construction are not seen by hasNext.
     */
    public final int size;
    public int position;
    public final qy list;

    public IndexedListIterator(int i, qy list) {
        super(0);
        int size = list.size();
        ul0.O4(i, size);
        this.size = size;
        this.position = i;
        this.list = list;
    }

    public final Object get(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Example: at position 2 of a 3-element list, next returns element 2 and leaves position
        // 3, so hasNext turns false.
        return get(this.position++);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--this.position);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.position - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
