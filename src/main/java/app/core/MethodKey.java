/*
 * Hash key made of an index and a reflected Method, which is made accessible on construction.
 * Equality and hash use only the method's name and the index, so same-name overloads at one index
 * collide. For example, a name hashing to h at index 2 hashes to h + 62.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int index;
    public final Method method;

    public MethodKey(int i, Method method) {
        this.index = i;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MethodKey)) {
            return false;
        }
        MethodKey key = (MethodKey) other;
        return this.index == key.index && this.method.getName().equals(key.method.getName());
    }

    @Override
    public final int hashCode() {
        return this.method.getName().hashCode() + (this.index * 31);
    }
}
