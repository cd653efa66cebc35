/*
 * Declares a single callback method that takes two long values, an audio format and a media
 * format.
 */
package app.core;

import android.media.MediaFormat;

public interface VideoFrameListener {
    void onVideoFrame(long j, long j2, AudioFormat audioFormat, MediaFormat mediaFormat);
}
