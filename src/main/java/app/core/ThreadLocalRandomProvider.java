/*
 * Supplies a Random from randomHolder, which holds one instance for each calling thread, so
 * threads never share a generator.
 */
package app.core;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal(1);

    @Override
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        return (Random) obj;
    }
}
