/*
 * Checked exception with no fields or constructors of its own; only its type carries meaning.
 */
package app.core;

public final class MalformedDataException extends Exception {
}
