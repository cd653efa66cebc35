/*
 * Callback that takes a float array plus one float amount.
 */
package app.core;

public interface FloatPointsConsumer {
    public void apply(float[] values, float amount);
}
