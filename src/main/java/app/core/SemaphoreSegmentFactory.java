/*
 * Shared function reference that makes a new SemaphoreSegment from an id and the previous segment,
 * passing 0 as the third argument.
 */
package app.core;

public final class SemaphoreSegmentFactory extends FunctionReferenceBase implements BinaryOperator {
    /**
     * The constructor arguments record arity 2, the owner class, the name and the JVM signature of
     * the referenced function.
     */
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object apply2(Object obj, Object obj2) {
        // Accepts any Number as the id and converts it to long.
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SemaphoreConfig.SEGMENT_SIZE;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }

    public SemaphoreSegmentFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
