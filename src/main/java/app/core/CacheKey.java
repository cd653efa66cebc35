/*
 * Immutable pair of an int and a boolean used as a value key; two keys are equal exactly when both
 * fields match, and the hash is built from the same two fields.
 */
package app.core;

/**
 * Value key of an index and a flag.
 */
public final class CacheKey {
    public final int index;
    public final boolean enabled;

    public CacheKey(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final CacheKey map = (CacheKey) o;
        return index == map.index && enabled == map.enabled;
    }

    @Override
    public int hashCode() {
        // Example: index 5 and enabled true give 31 * 5 + 1 = 156.
        int result = index;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
