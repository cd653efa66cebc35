/*
 * Appends items to a StringBuilder with the separator between neighbours; kind changes only what
 * toString prints.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;

public final class Joiner {
    public final int kind;
    public final String separator;

    public Joiner(String str, int i) {
        this.kind = i;
        this.separator = str;
    }

    /**
     * Nothing is appended for an empty iterator. With separator ", " and the items "a" and 1, the
     * text gets "a, 1". Items that are not CharSequences go in through toString, and a null item
     * throws at getClass.
     */
    public void appendTo(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                ((Appendable) sb).append(!(next instanceof CharSequence) ? next.toString() : (CharSequence) next);
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) this.separator);
                    Object next2 = it.next();
                    next2.getClass();
                    ((Appendable) sb).append(!(next2 instanceof CharSequence) ? next2.toString() : (CharSequence) next2);
                }
            }
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so reaching here is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }

    public String toString() {
        switch (this.kind) {
            case 1:
                return super.toString();
            case 2:
                // Kind 2 shows the separator in angle brackets, for example "<, >". Other kinds
                // use the default Object text.
                return "<" + this.separator + '>';
            default:
                return super.toString();
        }
    }

    public Joiner(String str) {
        this.kind = 0;
        // Only this constructor null-checks the separator, and it always uses kind 0.
        str.getClass();
        this.separator = str;
    }
}
