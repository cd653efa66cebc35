/*
 * Mutable record of node links and flags. Only parent, index and wrapped are fixed at
 * construction; counts, links, children and the boolean flags start at zero, null or false.
 */
package app.core;

import java.util.ArrayList;

public final class ListNode {
    public int count;
    public int depth;
    public Node first;
    public Node next;
    public Node prev;
    public Node second;
    public final boolean wrapped;
    public final Node parent;
    public final int index;
    public float weight = 0.0f;
    public Node left = null;
    public Node right = null;
    public ArrayList children = null;
    public boolean checked = false;
    public boolean enabled = false;
    public boolean hidden = false;
    public boolean locked = false;

    public ListNode(Node parent, int index, boolean wrapped) {
        this.parent = parent;
        this.index = index;
        this.wrapped = wrapped;
    }
}
