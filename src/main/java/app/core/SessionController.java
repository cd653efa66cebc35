/*
 * Playback status that can also be released and can report its session object.
 */
package app.core;

public interface SessionController extends PlaybackStatus {
    void release();

    AudioFormat getSession();
}
