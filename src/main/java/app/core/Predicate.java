/*
 * Single-method interface that returns a boolean for an arbitrary object.
 */
package app.core;

public interface Predicate {
    boolean apply(Object obj);
}
