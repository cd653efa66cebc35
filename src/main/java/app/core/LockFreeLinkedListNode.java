/*
 * Node of a doubly linked list whose _next and _prev links are changed atomically through field
 * updaters instead of locks. remove unlinks this node by pointing its nearest live successor back
 * at its nearest live predecessor, and the predecessor forward at that successor. It retries while
 * neighbours are being removed concurrently. A next value equal to CertificateChainCleaner.CLOSED
 * is treated like having no successor.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LockFreeLinkedListNode {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_prev");
    private volatile Object _next;
    private volatile Object _prev;

    /**
     * _next starts as null, so calling remove on a node that was never linked forward returns at
     * once.
     */
    public LockFreeLinkedListNode(SegmentBase prev) {
        this._prev = prev;
    }

    public abstract boolean isRemoved();

    public final void remove() {
        Object next = nextUpdater.get(this);
        Joiner closed = CertificateChainCleaner.CLOSED;
        // a node without a successor is never unlinked
        if ((next == closed ? null : (LockFreeLinkedListNode) next) == null) {
            return;
        }
        retry:
        while (true) {
            // closest predecessor that is not removed
            LockFreeLinkedListNode left;
            for (left = (LockFreeLinkedListNode) prevUpdater.get(this); left != null && left.isRemoved(); left = (LockFreeLinkedListNode) prevUpdater.get(left)) {
            }
            // closest successor that is not removed, or the last node
            Object rightValue = nextUpdater.get(this);
            LockFreeLinkedListNode right;
            if (rightValue == closed) {
                right = null;
            } else {
                right = (LockFreeLinkedListNode) rightValue;
            }
            // Removed successors are skipped only while they have a successor of their own, so the
            // last node is kept even when it is removed.
            while (right.isRemoved()) {
                Object afterValue = nextUpdater.get(right);
                LockFreeLinkedListNode after = afterValue == closed ? null : (LockFreeLinkedListNode) afterValue;
                if (after == null) {
                    break;
                }
                right = after;
            }
            while (true) {
                Object oldPrev = prevUpdater.get(right);
                // A successor with no predecessor keeps a null prev; otherwise its prev is pointed
                // at left.
                LockFreeLinkedListNode newPrev = (LockFreeLinkedListNode) oldPrev == null ? null : left;
                do {
                    if (prevUpdater.compareAndSet(right, oldPrev, newPrev)) {
                        if (left != null) {
                            nextUpdater.set(left, right);
                        }
                        // After the swap, a neighbour removed in the meantime means the links may
                        // point at a dead node, so the whole search restarts.
                        if (right.isRemoved()) {
                            Object afterValue = nextUpdater.get(right);
                            if ((afterValue == closed ? null : (LockFreeLinkedListNode) afterValue) != null) {
                                continue retry;
                            }
                        }
                        if (left != null && left.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (prevUpdater.get(right) == oldPrev);
            }
        }
    }
}
