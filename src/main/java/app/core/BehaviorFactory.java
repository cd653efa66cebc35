/*
 * Creates a new ViewBehaviorImpl for each target and config; all factory instances are equal and
 * share one hash code, so any two are interchangeable as keys.
 */
package app.core;

public final class BehaviorFactory implements ViewBehaviorFactory {
    @Override
    public final ViewBehavior create(ViewTarget target, BehaviorConfig config) {
        return new ViewBehaviorImpl(target, config);
    }

    @Override
    public final int hashCode() {
        return BehaviorFactory.class.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof BehaviorFactory;
    }
}
