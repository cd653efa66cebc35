/*
 * Playback endpoint that reports its clock source, state and name and takes position updates.
 * setVolume and onStop do nothing unless overridden.
 */
package app.core;

public interface PlaybackTarget extends ValueCallback {
    PlaybackClock getSource();

    boolean isPlaying();

    boolean isReady();

    String getName();

    void updatePosition(long j, long j2);

    public default void setVolume(float f, float f2) {
    }

    default void onStop() {
    }
}
