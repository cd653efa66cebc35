/*
 * Walks a LinkedEntryMap's entries through their next links and returns each LinkedEntry node
 * itself. The cursor starts before the head (atHead), and the first call to next() moves to
 * head.first. When onResult is handed the entry the cursor is on, the cursor steps back to that
 * entry's previous node, or back before the head if there is none. The following next() then
 * resumes from that node's next link.
 */
package app.core;

import java.util.Iterator;

public final class NodeIterator extends ResultCallback2 implements Iterator {
    public final LinkedEntryMap head;
    public boolean atHead;
    public LinkedEntry current;

    public NodeIterator(LinkedEntryMap map) {
        this.head = map;
        this.atHead = true;
    }

    @Override
    public final void onResult(LinkedEntry entry) {
        if (entry == this.current) {
            this.current = entry.previous;
            this.atHead = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atHead) {
            return this.head.first != null;
        }
        LinkedEntry entry = this.current;
        return entry != null && entry.next != null;
    }

    @Override
    public final Object next() {
        if (this.atHead) {
            this.atHead = false;
            this.current = this.head.first;
        } else {
            LinkedEntry entry = this.current;
            // If the cursor is null, next() returns null rather than throwing.
            this.current = entry != null ? entry.next : null;
        }
        return this.current;
    }
}
