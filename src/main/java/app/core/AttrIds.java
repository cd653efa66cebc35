/*
 * Holds one shared public constant: a fixed array of three int values.
 */
package app.core;

public abstract class AttrIds {
    public static final int[] ATTRS = {2130968735, 2130968915, 2130969597};
}
