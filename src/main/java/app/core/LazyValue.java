/*
 * Computes a value on the first getValue through a ValueProvider initializer and caches it, with
 * IptvApi.ninthInstance marking the not-yet-computed state. Races are settled by a compare-and-set
 * on value: the result that lands first is kept, the initializer is then dropped, and other
 * callers return the stored value. toString never triggers the computation.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LazyValue.class, Object.class, "");
    public volatile FunctionBase initializer;
    public volatile Object value;

    @Override public Object getValue() {
        Object current = this.value;
        IptvApi uninitialized = IptvApi.ninthInstance;
        // Fast path once a value is stored; the volatile read sees a value published by another
        // thread's compare-and-set.
        if(current != uninitialized) {
            return current;
        }

        FunctionBase init = this.initializer;
        if(init != null) {
            // Several threads can reach here and run the initializer at the same time; only one
            // result is kept.
            Object computed = ((ValueProvider)init).invoke();
            do {
                // The loop retries only while value is still unset and stops once any thread has
                // stored a result.
                if(LazyValue.VALUE_UPDATER.compareAndSet(this, uninitialized, computed)) {
                    // The initializer is cleared only after a successful store, so later callers
                    // skip it.
                    this.initializer = null;
                    return computed;
                }
            } while(LazyValue.VALUE_UPDATER.get(this) == uninitialized);
        }

        // Reached when another thread's result won or the initializer was already cleared, which
        // only happens after value was set.
        return this.value;
    }

    @Override public String toString() {
        Object value = this.value;
        return value == IptvApi.ninthInstance ? "Lazy value not initialized yet." : String.valueOf(this.getValue());
    }
}
