/*
 * Keeps parallel arrays of int tags and objects, a mutable flag, and a memoizedSize that starts at
 * -1. equals returns true for any two instances whatever their arrays hold, and hashCode returns
 * one constant for every instance, so the two agree with each other.
 */
package app.core;

public final class UnknownFieldStore {
    /**
     * A shared instance with two zero-length arrays, created with mutable false.
     */
    public static final UnknownFieldStore EMPTY = new UnknownFieldStore(new int[0], new Object[0], false);
    public boolean mutable;
    public final int[] tags;
    public int memoizedSize;
    public final Object[] objects;

    public UnknownFieldStore(int[] tags, Object[] objects, boolean mutable) {
        this.memoizedSize = -1;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UnknownFieldStore)) {
            return false;
        }
        UnknownFieldStore other = (UnknownFieldStore) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 506991;
    }
}
