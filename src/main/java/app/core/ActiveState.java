/*
 * A stateless singleton JobState that prints itself as "Active".
 */
package app.core;

public final class ActiveState implements JobState {
    public static final ActiveState ACTIVE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
