/*
 * Iterates the lines of the BufferedReader held by readerHolder, reading one line ahead. hasNext
 * fills nextLine, and next hands that line out and clears it, so calling hasNext repeatedly reads
 * nothing extra. Removal is unsupported.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator {
    public final ReaderHolder readerHolder;
    public boolean endOfInput;
    public String nextLine;

    public LineIterator(ReaderHolder readerHolder) {
        this.readerHolder = readerHolder;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        try {
            if (this.nextLine == null && !this.endOfInput) {
                this.nextLine = ((BufferedReader) this.readerHolder.reader).readLine();
                if (this.nextLine == null) {
                    // Once readLine returns null, endOfInput stops any further reads on later
                    // calls.
                    this.endOfInput = true;
                }
            }
            if (this.nextLine != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            // the read error is passed on unwrapped
            throw rethrowUnchecked(e);
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            String str = this.nextLine;
            // Clearing the buffer makes the next hasNext call read a fresh line.
            this.nextLine = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
