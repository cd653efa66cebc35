/*
 * A ContextWrapper2 subclass that only passes its base to the parent constructor.
 */
package app.core;

public final class ContextWrapperImpl extends ContextWrapper2 {

    public ContextWrapperImpl(GeneratedMessageBase base) {
        super(base);
    }
}
