/*
 * Array-backed binary min-heap of HeapNode, ordered by compareTo. Each node stores its own array
 * index and owning heap, which lets removeAt take out any node, not only the root. The element
 * count lives in the volatile _size field and is always read and written through sizeUpdater.
 * offer appends at the end and sifts up; removeAt moves the last node into the gap and sifts it
 * whichever way restores order.
 */
package app;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Binary min-heap whose size is updated through an atomic field updater. */
public class NodeHeap {
    /**
     * Bound to the field by the name "_size"; if that field is renamed, class initialization
     * fails.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(NodeHeap.class, "_size");
    public HeapNode[] nodes;
    private volatile int _size;

    /**
     * Also rewrites each node's index so it always matches its array position.
     */
    public final void swap(int i, int j) {
        HeapNode[] array = this.nodes;
        HeapNode first = array[j];
        HeapNode second = array[i];
        array[i] = first;
        array[j] = second;
        first.index = i;
        second.index = j;
    }

    /**
     * The array is created with 4 slots on first use and doubles when full, so a fifth node grows
     * it to 8. The node goes in at index size and then rises while its parent compares greater.
     */
    public final void offer(HeapNode heapNode) {
        HeapNode[] array;
        heapNode.setHeap((HeapOwner) this);
        HeapNode[] current = this.nodes;
        if (current == null) {
            array = new HeapNode[4];
            this.nodes = array;
        } else {
            AtomicIntegerFieldUpdater updater = sizeUpdater;
            if (updater.get(this) >= current.length) {
                current = Arrays.copyOf(current, updater.get(this) * 2);
                this.nodes = current;
            }
            array = current;
        }
        AtomicIntegerFieldUpdater updater = sizeUpdater;
        int index = updater.get(this);
        updater.set(this, index + 1);
        array[index] = heapNode;
        heapNode.index = index;
        int child = index;
        // Sift the new node up towards the root.
        while (child > 0) {
            HeapNode[] heap = this.nodes;
            // The parent of slot k is (k - 1) / 2; for example slot 5 has parent 2.
            int parent = (child - 1) / 2;
            if (heap[parent].compareTo(heap[child]) > 0) {
                swap(child, parent);
                child = parent;
            } else {
                return;
            }
        }
    }

    /**
     * The size is decreased first, so the updater then holds the last slot's index. When i is not
     * the last slot, the last node fills the gap and is moved down or up.
     */
    public final HeapNode removeAt(int i) {
        HeapNode[] array = this.nodes;
        AtomicIntegerFieldUpdater updater = sizeUpdater;
        updater.set(this, updater.get(this) - 1);
        if (i < updater.get(this)) {
            swap(i, updater.get(this));
            int parent = (i - 1) / 2;
            // At the root, or when not smaller than its parent, the node can only need to move
            // down; otherwise it moves up.
            if (i <= 0 || array[i].compareTo(array[parent]) >= 0) {
                // Sift down towards the smaller child.
                while (true) {
                    int doubled = i * 2;
                    int left = doubled + 1;
                    if (left >= updater.get(this)) {
                        break;
                    }
                    int right = doubled + 2;
                    // Children of i are 2i + 1 and 2i + 2 (slot 1 has 3 and 4); the smaller child
                    // is the one compared.
                    if (right < updater.get(this) && array[right].compareTo(array[left]) < 0) {
                        left = right;
                    }
                    if (array[i].compareTo(array[left]) > 0) {
                        swap(i, left);
                        i = left;
                    } else {
                        break;
                    }
                }
            } else {
                swap(i, parent);
                while (parent > 0) {
                    int grandParent = (parent - 1) / 2;
                    if (array[grandParent].compareTo(array[parent]) > 0) {
                        swap(parent, grandParent);
                        parent = grandParent;
                    } else {
                        break;
                    }
                }
            }
        }
        // After the swap the removed node sits in the old last slot; it is detached, given index
        // -1, and its slot is cleared.
        HeapNode heapNode = array[updater.get(this)];
        heapNode.setHeap(null);
        heapNode.index = -1;
        array[updater.get(this)] = null;
        return heapNode;
    }
}
