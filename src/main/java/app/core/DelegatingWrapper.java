/*
 * Adds no behaviour of its own; it only builds a ContextWrapper2 around a GeneratedMessageBase.
 */
package app.core;

public final class DelegatingWrapper extends ContextWrapper2 {
    public DelegatingWrapper(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
