/*
 * Holds one shared zero-length int array for reuse instead of allocating.
 */
package app.core;

public abstract class EmptyArrays {
    public static final int[] EMPTY = {};
}
