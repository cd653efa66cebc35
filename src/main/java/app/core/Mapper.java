/*
 * Single-method function type that maps one ContentPayload to another.
 */
package app.core;

public interface Mapper {
    ContentPayload apply(ContentPayload payload);
}
