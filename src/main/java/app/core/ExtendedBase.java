/*
 * Abstract subclass of BaseProvider that adds no members of its own.
 */
package app.core;

public abstract class ExtendedBase extends BaseProvider {
}
