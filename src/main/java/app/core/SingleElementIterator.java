/*
 * Iterator that yields one stored object exactly once, which may be null, and then throws
 * NoSuchElementException.
 */
package app.core;

import java.util.NoSuchElementException;

/**
 * Iterator over a single object.
 */
public final class SingleElementIterator extends ReadOnlyIterator {

    public final Object element;

    /**
     * Starts false and becomes true on the first next call; it is never reset.
     */
    public boolean consumed;

    public SingleElementIterator(final Object o) {
        super(2);
        element = o;
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return element;
    }
}
