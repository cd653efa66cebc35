/*
 * Saves and restores state for a lazily created px0 through the sx0 registry. restoreState reads
 * the bundle stored under the SavedStateHandlesProvider key once and merges it over any state
 * already held. O0 builds the bundle to save from that state plus each non-empty entry bundle in
 * px0.O1. It then clears restored, so the next restoreState reads from the registry again.
 */
package app.core;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.Map;
import java.util.Set;

import app.core.III1;
import app.core.b71;
import app.core.lx0;
import app.core.px0;
import app.core.rx0;
import app.core.sx0;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStateBundleProvider implements rx0 {
    public Bundle restoredState;
    public boolean restored;
    public final sx0 registry;
    public final b71 viewModel;

    public SavedStateBundleProvider(sx0 registry, final ComponentActivity componentActivity) {
        this.registry = registry;
        // b71 builds the view model from an III1 holding the activity only when getValue is first
        // called.
        this.viewModel = new b71(new III1(7, componentActivity));
    }

    @Override
    public final Bundle O0() {
        Bundle bundle = new Bundle();
        Bundle bundle2 = this.restoredState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        // putBundle runs after putAll, so an entry's bundle replaces a restored value under the
        // same key.
        for (Map.Entry entry : (Set<Map.Entry>) ((px0) this.viewModel.getValue()).O1.entrySet()) {
            String str = (String) entry.getKey();
            Bundle savedBundle = ((lx0) entry.getValue()).l1.O0();
            // Entries whose saved state equals Bundle.EMPTY are skipped, which leaves any restored
            // value under that key in place.
            if (!Intrinsics.areEqual(savedBundle, Bundle.EMPTY)) {
                bundle.putBundle(str, savedBundle);
            }
        }
        this.restored = false;
        return bundle;
    }

    public final void restoreState() {
        if (!this.restored) {
            // The result may be null; both cases are handled below.
            Bundle consumed = this.registry.O0("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundle = new Bundle();
            Bundle bundle2 = this.restoredState;
            if (bundle2 != null) {
                bundle.putAll(bundle2);
            }
            if (consumed != null) {
                // Values from the registry replace earlier ones with the same key.
                bundle.putAll(consumed);
            }
            this.restoredState = bundle;
            this.restored = true;
            // Forces the lazy view model to be created.
            px0 value = (px0) this.viewModel.getValue();
        }
    }
}
