/*
 * Builds a configured ExoPlayer from the activity's saved settings and remembers it in a shared
 * reference. createPlayer reads the buffer length, decoder mode and user agent from one
 * preferences file. It derives the load-control durations from the buffer length and chooses a
 * codec selector from the decoder mode. It then relaxes the track-selector limits, sets up the
 * HTTP source and passes everything to the ExoPlayer builder. The last player built is stored in
 * cachedPlayer before it is returned.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.media3.common.C;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class PlayerFactory {
    /**
     * Each createPlayer call overwrites this with the new player; the earlier one is not released
     * here.
     */
    public static final AtomicReference<ExoPlayer> cachedPlayer = new AtomicReference<>(null);
    /** Hardware decoders first (the platform's order), software ones as fallback. */
    public static final MediaCodecSelector hardwareSelector = MediaCodecSelector.DEFAULT;
    /** Software decoders only: the codecs that are not hardware accelerated. */
    public static final MediaCodecSelector softwareSelector = (mimeType, requiresSecureDecoder, requiresTunnelingDecoder) -> {
        // The selector keeps the platform's order from the default selector and only filters out
        // the accelerated entries, so it can return an empty list when every decoder is hardware.
        ArrayList<MediaCodecInfo> software = new ArrayList<>();
        for (MediaCodecInfo info : MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)) {
            if (!info.hardwareAccelerated) {
                software.add(info);
            }
        }
        return software;
    };

    public static ExoPlayer createPlayer(LatinChannelActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("latinchannel_settings", 0);
        String string = sharedPreferences.getString("bufer", "5");
        if (string == null) {
            string = "5";
        }
        // Buffer sizes are derived from the configured number of seconds.
        Integer parsedSeconds = StringsKt.toIntOrNull(string);
        // A non-numeric value falls back to 5, and numbers are clamped to 1..100, so "500" becomes
        // 100.
        int bufferSeconds = parsedSeconds != null ? RangesKt.coerceIn(parsedSeconds.intValue(), 1, 100) : 5;
        // With 5 seconds: half is 2, giving 2000 ms to start, 5000 ms after a rebuffer, a minimum
        // of 5000 ms, and a maximum of max(15000, 20 s) = 20000 ms.
        int halfSeconds = bufferSeconds / 2;
        // With 1 second the half would be 0, so it becomes 1 s; the rebuffer threshold is raised
        // to 2 s, making the minimum 2000 ms and the maximum max(12000, 11 s) = 12000 ms.
        if (halfSeconds < 1) {
            halfSeconds = 1;
        }
        int bufferForPlaybackMs = halfSeconds * 1000;
        int bufferForPlaybackAfterRebufferMs = (bufferSeconds >= 2 ? bufferSeconds : 2) * 1000;
        // Taking the maximum guarantees the minimum is never below either playback threshold.
        int minBufferMs = Math.max(bufferSeconds * 1000, Math.max(bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs));
        int maxSeconds = bufferSeconds * 4;
        int lowestMaxSeconds = bufferSeconds + 10;
        if (maxSeconds < lowestMaxSeconds) {
            maxSeconds = lowestMaxSeconds;
        }
        // The maximum always exceeds the minimum by at least 10 seconds.
        int maxBufferMs = Math.max(minBufferMs + 10000, maxSeconds * 1000);
        // The builder checks the same orderings (each value >= 0, min >= both playback thresholds,
        // max >= min).
        DefaultAllocator defaultAllocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl.Builder()
                .setAllocator(defaultAllocator)
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
                .build();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
        renderersFactory.setEnableDecoderFallback(true);
        renderersFactory.setExtensionRendererMode(0);
        String string2 = sharedPreferences.getString("video_decoder_mode", "hardware");
        // Only the exact value "software" selects software decoding; null or any other value uses
        // the hardware-first selector.
        renderersFactory.setMediaCodecSelector((string2 != null ? string2 : "hardware").equals("software") ? softwareSelector : hardwareSelector);
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(activity);
        DefaultTrackSelector.Parameters.Builder optionsBuilder = defaultTrackSelector.buildUponParameters();
        // Lifts the size and bitrate caps and lets tracks beyond the constraints or device
        // capabilities still be chosen.
        optionsBuilder.setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
        optionsBuilder.setMaxVideoBitrate(Integer.MAX_VALUE);
        optionsBuilder.setMinVideoSize(1, 1);
        optionsBuilder.setExceedVideoConstraintsIfNecessary(true);
        optionsBuilder.setAllowVideoMixedMimeTypeAdaptiveness(true);
        optionsBuilder.setExceedRendererCapabilitiesIfNecessary(true);
        optionsBuilder.clearViewportSizeConstraints();
        // AVC is listed before HEVC, so it is preferred when both are available.
        optionsBuilder.setPreferredVideoMimeTypes("video/avc", "video/hevc");
        defaultTrackSelector.setParameters(optionsBuilder.build());
        DefaultHttpDataSource.Factory httpSourceOptions = new DefaultHttpDataSource.Factory();
        String userAgent = null;
        String string3 = sharedPreferences.getString("user_agent", null);
        // A stored agent is trimmed, and an absent one becomes empty so the blank check below
        // replaces it.
        if (string3 != null) {
            userAgent = StringsKt.trim(string3).toString();
        }
        if (userAgent == null) {
            userAgent = "";
        }
        // Blank or built-in user agents are replaced by the current built-in one.
        if (StringsKt.isBlank(userAgent) || userAgent.equals("StreamBoxPlayer") || StringsKt.startsWith(userAgent, "StreamBox_Android_", false)) {
            userAgent = "StreamBox_Android_4.1.9";
        }
        httpSourceOptions.setUserAgent(StringsKt.isBlank(userAgent) ? "StreamBox_Android_4.1.9" : userAgent);
        httpSourceOptions.setAllowCrossProtocolRedirects(true);
        httpSourceOptions.setConnectTimeoutMs(15000);
        httpSourceOptions.setReadTimeoutMs(30000);
        // DRM sessions for the media sources are supplied by a LicenseRequestStore.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(httpSourceOptions).setDrmSessionManagerProvider(new LicenseRequestStore());
        ExoPlayer build = new ExoPlayer.Builder(activity).setRenderersFactory(renderersFactory).setTrackSelector(defaultTrackSelector).setLoadControl(defaultLoadControl).setMediaSourceFactory(mediaSourceFactory).build();
        // The player is published before it is returned, so other code reading cachedPlayer sees
        // the same instance.
        cachedPlayer.set(build);
        return build;
    }
}
