/*
 * Describes the device codec list: codec count, codec info by index, and feature and format
 * support checks.
 */
package app;

import android.media.MediaCodecInfo;

public interface CodecListSource {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean hasHardwareDecoders();

    boolean isFeatureSupported(String name, String type, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFormatSupported(String type, MediaCodecInfo.CodecCapabilities capabilities);
}
