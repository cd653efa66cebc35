/*
 * Keeps a fragment and, on refresh, calls OOO on that fragment's l2 field.
 */
package app.core;

public final class FragmentHolder {
    public final androidx.fragment.app.O4 fragment;

    public FragmentHolder(androidx.fragment.app.O4 fragment) {
        this.fragment = fragment;
    }

    public final void refresh() {
        this.fragment.l2.OOO();
    }
}
