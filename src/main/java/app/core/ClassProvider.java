/*
 * Interface with a single method that supplies a raw Class object.
 */
package app.core;

public interface ClassProvider {
    Class getClassType();
}
