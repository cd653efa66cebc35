/*
 * Wraps a Subscriber through ContextWrapper2 and adds no behavior of its own.
 */
package app.core;

public final class LocalSubscriber extends ContextWrapper2 {
    public LocalSubscriber(Subscriber subscriber) {
        super(subscriber);
    }
}
