/*
 * Adapts a Fragment to FragmentAttachCallback by passing each attachFragment call, unchanged, to
 * that fragment's onAttachFragment.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentAttachForwarder implements FragmentAttachCallback {
    public final Fragment fragmentManager;

    public FragmentAttachForwarder(Fragment fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void attachFragment(Fragment fragment) {
        this.fragmentManager.onAttachFragment(fragment);
    }
}
