/*
 * Pairs a value with the state snapshot read from a PlayerContext at construction. Later changes
 * to that context's state field are not seen unless state here is reassigned.
 */
package app.core;

public final class ValueStateHolder implements ValueStateProvider {
    public final Object value;
    public StateSnapshot state;

    public ValueStateHolder(Object value, PlayerContext playerContext) {
        this.value = value;
        this.state = playerContext.state;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final StateSnapshot getState() {
        return this.state;
    }
}
