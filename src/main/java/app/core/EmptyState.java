/*
 * A state with no parent node; it carries only an active flag, which toString renders as Active or
 * New.
 */
package app.core;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean isActive) {
        this.active = isActive;
    }

    @Override // app.IncompleteState
    public boolean isActive() {
        return this.active;
    }

    @Override // app.IncompleteState
    public StateNodeList getParent() {
        return null;
    }

    public String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
