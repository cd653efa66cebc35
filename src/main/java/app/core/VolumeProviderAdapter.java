/*
 * Platform VolumeProvider that forwards absolute and relative volume requests to a VolumeCallback.
 * The three constructor ints pass straight to VolumeProvider as control type, maximum volume and
 * current volume.
 */
package app.core;

import android.media.VolumeProvider;

public final class VolumeProviderAdapter extends VolumeProvider {
    public final VolumeCallback callback;

    public VolumeProviderAdapter(VolumeCallback volumeCallback, int i, int i2, int i3) {
        super(i, i2, i3);
        this.callback = volumeCallback;
    }

    @Override
    public final void onSetVolumeTo(int i) {
        this.callback.onSetVolumeTo(i);
    }

    @Override
    public final void onAdjustVolume(int i) {
        this.callback.onAdjustVolume(i);
    }
}
