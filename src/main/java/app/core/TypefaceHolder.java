/*
 * Final subclass of Assertions that adds no members of its own.
 */
package app.core;

public final class TypefaceHolder extends Assertions {
}
