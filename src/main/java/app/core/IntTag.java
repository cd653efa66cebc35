/*
 * Concrete IntTagBase whose int is passed straight to the superclass.
 */
package app.core;

public final class IntTag extends IntTagBase {
    public IntTag(int i) {
        super(i);
    }
}
