/*
 * Lookup contract that returns schema info for a component class or tests whether one is present.
 */
package app.core;

public interface ComponentProvider {
    MessageSchemaInfo getComponent(Class cType);

    boolean hasComponent(Class cType);
}
