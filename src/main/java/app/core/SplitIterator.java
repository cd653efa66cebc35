/*
 * Splits a string lazily at each occurrence of one separator character taken from the splitter.
 * hasNext computes the next piece on demand and caches it in nextPart. state records whether a
 * piece is ready, must be computed, the text is used up, or a search is running. next hands out
 * the cached piece and marks that another search is needed. Empty pieces are dropped when the
 * options ask for it.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.core.II10;
import app.core.os1;
import app.core.vl1;
import app.core.x80;

public final class SplitIterator implements Iterator {
    public String nextPart;
    public final x80 splitter;
    /**
     * 1 piece ready in nextPart, 2 must compute, 3 exhausted, 4 searching. If a search throws, 4
     * stays, and later hasNext calls fail with IllegalStateException.
     */
    public int state;
    /**
     * Index where the next search starts; -1 once the last piece has been taken.
     */
    public int offset;
    public final boolean skipEmpty;
    /**
     * Pieces still allowed before the rest of the text becomes one last piece; starting at
     * Integer.MAX_VALUE, it is in effect no limit.
     */
    public int remaining;
    public final String text;

    public SplitIterator(x80 splitter, II10 options, String text) {
        this.splitter = splitter;
        this.state = 2;
        this.offset = 0;
        options.getClass();
        this.skipEmpty = options.l1;
        this.remaining = Integer.MAX_VALUE;
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        int current = this.state;
        if (current == 4) {
            throw new IllegalStateException();
        }
        int index = current - 1;
        String part = null;
        // state is only ever set to 1, 2, 3 or 4 here; 0 raises a NullPointerException through
        // throw null.
        if (current == 0) {
            throw null;
        }
        boolean result = true;
        if (index != 0) {
            if (index != 2) {
                // Held at 4 during the search; only a normal finish replaces it with 1 or 3.
                this.state = 4;
                int start = this.offset;
                while (true) {
                    int end = this.offset;
                    if (end == -1) {
                        this.state = 3;
                        break;
                    }
                    String input = this.text;
                    int length = input.length();
                    vl1.O2(end, length);
                    // Look for the next separator character.
                    while (true) {
                        if (end >= length) {
                            end = -1;
                            break;
                        }
                        if (input.charAt(end) == ((os1) this.splitter.I1).O0) {
                            break;
                        }
                        end++;
                    }
                    int next;
                    // No separator is left, so the rest of the text is the final piece, and offset
                    // -1 ends the iteration on the next call. Example "a,b": the first piece spans
                    // 0 to 1 ("a") with offset 2; the second finds no ',' and spans 2 to 3 ("b")
                    // with offset -1; the third call sets state 3 and returns false.
                    if (end == -1) {
                        end = input.length();
                        this.offset = -1;
                        next = -1;
                    } else {
                        next = end + 1;
                        this.offset = next;
                    }
                    if (next == start) {
                        next++;
                        this.offset = next;
                        if (next > input.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }
                    if (start < end) {
                        input.charAt(start);
                    }
                    if (start < end) {
                        input.charAt(end - 1);
                    }
                    // With skipEmpty, "a,,b" yields "a","b" instead of "a","","b", and a trailing
                    // separator adds no empty final piece; the search restarts at the current
                    // offset.
                    if (this.skipEmpty && start == end) {
                        start = this.offset;
                        continue;
                    }
                    int left = this.remaining;
                    // When only one piece is allowed, it runs to the end of the text with its
                    // separators kept.
                    if (left == 1) {
                        end = input.length();
                        this.offset = -1;
                        if (end > start) {
                            input.charAt(end - 1);
                        }
                    } else {
                        this.remaining = left - 1;
                    }
                    // subSequence excludes end, so the separator itself is never part of a piece.
                    part = input.subSequence(start, end).toString();
                    break;
                }
                this.nextPart = part;
                // state 3 is set only in the offset -1 branch, where part stays null.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Going back to 2 makes the next hasNext search again instead of returning the same piece.
        this.state = 2;
        String str = this.nextPart;
        this.nextPart = null;
        return str;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
