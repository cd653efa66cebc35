// Library members moved unchanged out of CallbackRegistry.java: the androidx.activity OnBackPressedCallback state
// (enabled flag, cancellable registrations, enabled-changed delegate) and FragmentManager's own back callback
// (kind 3, constructed from the obfuscated androidx.fragment.app.l5). CallbackRegistry now extends the real
// androidx.activity.OnBackPressedCallback. This file is never compiled.

package app.core;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callback holder with an enabled flag and a thread-safe list of registered
 * entries.
 */
public final class CallbackRegistry {

    /** Registered entries; thread-safe list. */
    public final CopyOnWriteArrayList registry;

    public CallbackDelegate delegate;
    public boolean enabled;
    public int kind;
    public Object target;

    public CallbackRegistry(boolean enabled) {
        this.enabled = enabled;
        // Iteration works on a snapshot, so registering during iteration does not throw.
        this.registry = new CopyOnWriteArrayList();
    }

    /**
     * Activity-based registries start enabled.
     */
    public CallbackRegistry(LatinChannelActivity activity, int code) {
        this(true);
        this.kind = code;
        this.target = activity;
    }

    /**
     * Fragment-based registries start disabled and always use kind 3.
     */
    public CallbackRegistry(androidx.fragment.app.l5 fragment) {
        this(false);
        this.kind = 3;
        this.target = fragment;
    }

}
