/*
 * Immutable set holding exactly one non-null element. The constructor's getClass call throws
 * NullPointerException on null, and membership, hashing and text all delegate to that element.
 */
package app.core;

public final class SingletonSet extends AbstractSet2 {
    public final transient Object element;

    @Override
    public final int copyIntoArray(int offset, Object[] array) {
        // Writes the single element at offset and returns the next free slot; for example, offset
        // 3 returns 4.
        array[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    public SingletonSet(Object element) {
        element.getClass();
        this.element = element;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String text = this.element.toString();
        // The capacity is the text length plus two for the brackets; element "a" gives "[a]".
        StringBuilder sb = new StringBuilder(String.valueOf(text).length() + 2);
        sb.append('[');
        sb.append(text);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public final CueGroup asImmutableList() {
        return CueGroup.of(this.element);
    }

    @Override
    public final int hashCode() {
        // This matches the Set contract, where a set's hash is the sum of its elements' hashes.
        return this.element.hashCode();
    }
}
