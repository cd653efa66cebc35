/*
 * Iterates first, first+step, and so on up to last inclusive, boxing each int for the Iterator
 * interface. The next flag stays true until last itself has been returned.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
    public final int last;
    public boolean next;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        // The range is empty when first lies past last in the step's direction, e.g. (5, 1, 1).
        // nextValue then starts at last, so nextInt throws at once.
        if (step > 0 ? first > last : first < last) {
            z = false;
        }
        this.next = z;
        this.nextValue = !z ? last : first;
    }

    /**
     * Trace for (1, 5, 2): returns 1, then 3. Then 5 equals last, so next is cleared and 5 is
     * returned. A further call throws.
     */
    public final int nextInt() {
        int i = this.nextValue;
        if (i != this.last) {
            this.nextValue = this.step + i;
            return i;
        } else if (this.next) {
            this.next = false;
            return i;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
