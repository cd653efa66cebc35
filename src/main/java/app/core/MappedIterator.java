/*
 * Read-only iterator over a MappedCollection's items that hands out each item after passing it
 * through the collection's mapper.
 */
package app.core;

import java.util.Iterator;

public final class MappedIterator implements Iterator {
    public final MappedCollection source;
    public final Iterator delegate;

    public MappedIterator(MappedCollection source) {
        this.source = source;
        this.delegate = new ItemIterator(source.items);
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        // The mapper runs on each call, so results are computed lazily and are not cached between
        // iterations.
        return source.mapper.invoke(delegate.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
