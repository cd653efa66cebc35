/*
 * Supplies a new ArrayList on each get call, presized for the fixed expected count of two values
 * per key.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListFactory implements Supplier2, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListFactory() {
        // Validates the constant before storing it, so the capacity passed to ArrayList is never
        // negative.
        ViewFinder.checkNonnegative(2, "expectedValuesPerKey");
        this.expectedValuesPerKey = 2;
    }

    @Override // app.core.Supplier2
    public Object get() {
        return new ArrayList(this.expectedValuesPerKey);
    }
}
