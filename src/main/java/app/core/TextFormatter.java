/*
 * Turns an object into a String, using a FormatContext supplied by the caller.
 */
package app.core;

public interface TextFormatter {
    String format(Object obj, FormatContext formatContext);
}
