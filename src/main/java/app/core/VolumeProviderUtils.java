/*
 * Static helper that forwards a current volume value to an Android VolumeProvider.
 */
package app.core;

import android.media.VolumeProvider;

public abstract class VolumeProviderUtils {
    public static void setCurrentVolume(VolumeProvider volumeProvider, int i) {
        volumeProvider.setCurrentVolume(i);
    }
}
