/*
 * View of length elements starting at offset inside another immutable list; it shares the
 * delegate's backing array and shifts indexes and bounds by offset.
 */
package app.core;

public final class SubListView<E> extends ImmutableList2<E> {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList2<E> delegate;

    public SubListView(ImmutableList2<E> list, int offset, int length) {
        this.delegate = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int getBaseOffset() {
        // Bounds are positions in the shared array: delegate base 2, offset 3 and length 4 give a
        // range from 5 to 9.
        return this.delegate.getBaseOffset() + this.offset;
    }

    @Override
    public final int getEnd() {
        return this.delegate.getBaseOffset() + this.offset + this.length;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final Object[] internalArray() {
        return this.delegate.internalArray();
    }

    @Override // java.util.List
    public final E get(int index) {
        // The index is checked against length, not the delegate's size, before offset is added.
        Preconditions2.checkElementIndex(index, this.length);
        return (E) this.delegate.get(this.offset + index);
    }

    @Override
    public final ImmutableList2<E> subList(int fromIndex, int toIndex) {
        Preconditions2.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList2<E> immutableList2 = this.delegate;
        int i = this.offset;
        // Nested sublists come straight from the delegate: subList(1, 3) with offset 4 requests 5
        // to 7, so views do not stack.
        return immutableList2.subList(fromIndex + i, i + toIndex);
    }

    @Override // java.util.Collection
    public final int size() {
        return this.length;
    }
}
