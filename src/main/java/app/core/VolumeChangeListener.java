/*
 * Relays each Cast volume-change callback to the owning MuteToggleController, which refreshes
 * itself through updateState.
 */
package app.core;

import com.google.android.gms.cast.Cast;

public final class VolumeChangeListener extends Cast.Listener {
    public final MuteToggleController owner;

    public VolumeChangeListener(MuteToggleController btnCtrl) {
        owner = btnCtrl;
    }

    @Override
    public final void onVolumeChanged() {
        owner.updateState();
    }
}
