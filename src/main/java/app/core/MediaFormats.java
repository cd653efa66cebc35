/*
 * Static helpers that read MediaFormat keys and return a fallback when a key is absent: -1 for
 * sizes, counts, rates and bitrate, 0 for encoder delay, padding and rotation, 1.0 for pixel
 * aspect ratio, and Long.MAX_VALUE for the subsample offset. The default-taking getters,
 * PerformancePoint and this MediaSession constructor are platform APIs from level 29, so callers
 * must run on API 29 or later. The class also builds performance points and a media session for
 * casting.
 */
package app.core;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.session.MediaSession;

public abstract class MediaFormats {
    public static void init() {
    }

    public static float getFrameRate(MediaFormat mediaFormat) {
        // -1 signals an unknown frame rate, so callers must check the sign before using the value.
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static float getPixelWidthHeightRatio(MediaFormat mediaFormat) {
        // The fallback of 1.0 means square pixels when the format does not state a ratio.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static int getChannelCount(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int getEncoderDelay(MediaFormat mediaFormat) {
        // 0 means no priming samples to trim, so audio can be used unchanged when the key is
        // absent.
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static int getHeight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    /**
     * An absent key returns 0, so a missing key cannot be told apart from a stored 0.
     */
    public static int getInt(MediaFormat mediaFormat, String str) {
        return mediaFormat.getInteger(str, 0);
    }

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static int getPcmEncoding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static int getRotationDegrees(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static long getSubsampleOffsetUs(MediaFormat mediaFormat) {
        // Long.MAX_VALUE stands for no offset; adding anything to it would overflow, so it must be
        // tested before any arithmetic.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        // The default point is 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static MediaSession createCastMediaSession(Context context) {
        // The null third argument passes no session info Bundle.
        return new MediaSession(context, "CastMediaSession", null);
    }
}
