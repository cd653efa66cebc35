/*
 * Marker subtype of BaseSource that declares no members of its own.
 */
package app.core;

public interface AsyncSource extends BaseSource {
}
