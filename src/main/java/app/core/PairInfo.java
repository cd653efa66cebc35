/*
 * Holds two ExtensionHolder references and an int, and records at construction whether both
 * references point to one object.
 */
package app.core;

public final class PairInfo {
    public final ExtensionHolder first;
    public final ExtensionHolder second;
    public final boolean same;
    public final int value;

    public PairInfo(ExtensionHolder first, ExtensionHolder second, int value) {
        this.first = first;
        this.second = second;
        this.value = value;
        // This is a reference comparison, not equals, so same is true only for one shared
        // instance, including the case where both are null.
        this.same = first == second;
    }
}
