/*
 * Iterates read-only over one of three sources chosen by kind: a SizedList read by index, a plain
 * array, or a CollectionHolder's iterator whose first start items are skipped lazily. For the
 * first two kinds position is the next index; for the third it is the count still to skip. hasNext
 * and next both do the skip, so it happens once whichever is called first, and remove always
 * throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

// kind 0: sized list, 1: array, 2: iterator that first skips `position` items
public class ArrayIterator implements Iterator {

  public final int kind;
  public final Object source;
  public int position;

  public ArrayIterator(int id, Object obj) {
    this.kind = id;
    this.source = obj;
  }

  public ArrayIterator(CollectionHolder holder) {
    kind = 2;
    this.source = holder.items.iterator();
    this.position = holder.start;
  }

  @Override
  public final boolean hasNext() {
    switch (kind) {
      case 0:
        SizedList list = (SizedList) source;
        return position < list.getSize();

      case 1:
        return position < ((Object[]) source).length;

      default:
        int i = this.position;
        while (true) {
          Iterator it = (Iterator) source;
          // With start 2 over a, b, c, the first call discards a and b, leaves position at 0 and
          // answers for c.
          if (i <= 0 || !it.hasNext()) {
            return it.hasNext();
          } else {
            it.next();
            i--;
            this.position = i;
          }
        }
    }
  }

  @Override
  public final Object next() {
    switch (kind) {
      case 0:
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return ((SizedList) source).get(position++);

      case 1:
        try {
          return ((Object[]) source)[position++];
        } catch (ArrayIndexOutOfBoundsException e) {
          // The index was already incremented before the failure, so it is moved back to keep
          // position at the array length after a failed call.
          this.position--;
          throw new NoSuchElementException(e.getMessage());
        }

      default:
        int i = position;
        while (true) {
          Iterator it = (Iterator) source;
          if (i <= 0 || !it.hasNext()) {
            return it.next();
          } else {
            it.next();
            i--;
            position = i;
          }
        }
    }
  }

  @Override
  public final void remove() {
    final String ERROR = "Operation is not supported for read-only collection";
    switch (kind) {
      case 0:
        throw new UnsupportedOperationException(ERROR);
      case 1:
        throw new UnsupportedOperationException(ERROR);
      default:
        throw new UnsupportedOperationException(ERROR);
    }
  }
}
