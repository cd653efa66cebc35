/*
 * Single-method interface mapping one Object argument to an Object result.
 */
package app.core;

public interface Mapper2 {
    Object invoke(Object p1);
}
