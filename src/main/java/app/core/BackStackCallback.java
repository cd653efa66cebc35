/*
 * Adapts a FragmentManager pop request to the OpGenerator interface. The flags given at
 * construction go, together with the two caller-supplied lists, to the manager's OOI call with a
 * final argument of 1.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class BackStackCallback implements OpGenerator {
    public final FragmentManager manager;
    public final int popFlags;

    public BackStackCallback(FragmentManager manager, int i) {
        this.manager = manager;
        popFlags = i;
    }

    @Override
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        Fragment fragment = manager.l5;
        int i = popFlags;
        // With a negative flag value and a fragment set in the manager's l5 field, the result is
        // false when that fragment's child manager's OOl() returns true, and OOI is never called.
        if (fragment != null && i < 0 && fragment.getChildFragmentManager().OOl()) {
            return false;
        }
        return manager.OOI(arrayList, arrayList2, i, 1);
    }
}
