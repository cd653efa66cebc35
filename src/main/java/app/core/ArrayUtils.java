/*
 * Static helpers: one computes a grown array capacity, the other runs a Callable with StrictMode's
 * thread policy relaxed.
 */
package app.core;

import android.os.StrictMode;

import java.util.concurrent.Callable;

public abstract class ArrayUtils {
    public static int newCapacity(int oldCapacity, int minGrowth) {
        if (minGrowth < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        } else {
            // Grows by about half plus one; for example, oldCapacity 10 gives 10 + 5 + 1 = 16.
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minGrowth) {
                // Still too small, so minGrowth is rounded up to a power of two; for example,
                // minGrowth 20 gives highestOneBit(19) = 16, shifted to 32.
                newCapacity = Integer.highestOneBit(minGrowth - 1) << 1;
            }
            // An int overflow shows as a negative value and is clamped to MAX_VALUE.
            return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
        }
    }

    public static <V> V callWithLaxPolicy(Callable<V> callable) throws Exception {
        StrictMode.ThreadPolicy previousPolicy = StrictMode.getThreadPolicy();
        V result;
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            result = callable.call();
        } finally {
            // Restored in finally, so the caller's policy comes back even when the callable
            // throws.
            StrictMode.setThreadPolicy(previousPolicy);
        }

        return result;
    }
}
