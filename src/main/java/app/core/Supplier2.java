/*
 * Returns a value of type T on each call to get.
 */
package app.core;

public interface Supplier2<T> {
    T get();
}
