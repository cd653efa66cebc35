/*
 * Immutable pair of a visibility flag and a level; HIDDEN is the shared not-visible value at level
 * 0.
 */
package app.core;

public final class VisibilityState {
    public static final VisibilityState HIDDEN = new VisibilityState(false, 0);
    public final boolean visible;
    public final int level;

    public VisibilityState(boolean z, int i) {
        this.visible = z;
        this.level = i;
    }
}
