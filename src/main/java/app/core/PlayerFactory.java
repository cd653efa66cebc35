package app.core;

import android.content.SharedPreferences;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;

import java.util.concurrent.atomic.AtomicReference;

public abstract class PlayerFactory {
    public static final AtomicReference cachedPlayer = new AtomicReference<>(null);
    public static final MediaCodecSelectorImpl hardwareSelector = new MediaCodecSelectorImpl(28);
    public static final MediaCodecSelectorImpl softwareSelector = new MediaCodecSelectorImpl(29);

    public static SessionController createPlayer(LatinChannelActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("latinchannel_settings", 0);
        String string = sharedPreferences.getString("bufer", "5");
        if (string == null) {
            string = "5";
        }
        // Buffer sizes are derived from the configured number of seconds.
        Integer parsedSeconds = IntParser.toIntOrNull(string);
        // A missing or unparsable setting falls back to 5 seconds. Parsed values are clamped to
        // 1..100.
        int bufferSeconds = parsedSeconds != null ? MathUtils.coerceIn(parsedSeconds, 1, 100) : 5;
        int halfSeconds = bufferSeconds / 2;
        if (halfSeconds < 1) {
            halfSeconds = 1;
        }
        int bufferForPlaybackMs = halfSeconds * 1000;
        // Example for 5 s: start after 2,000 ms, after a rebuffer 5,000 ms, min 5,000 ms, max
        // 20,000 ms. For 1 s: 1,000, 2,000, 2,000 and 12,000 ms.
        int bufferForPlaybackAfterRebufferMs = (bufferSeconds >= 2 ? bufferSeconds : 2) * 1000;
        // minBufferMs is never below either playback threshold, so the checks below always pass.
        int minBufferMs = Math.max(bufferSeconds * 1000, Math.max(bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs));
        int maxSeconds = bufferSeconds * 4;
        int lowestMaxSeconds = bufferSeconds + 10;
        if (maxSeconds < lowestMaxSeconds) {
            maxSeconds = lowestMaxSeconds;
        }
        // Max buffer is at least 10 s above min. It is also at least four times the setting, and
        // at least the setting plus 10 s.
        int maxBufferMs = Math.max(minBufferMs + 10000, maxSeconds * 1000);
        DefaultLoadControl.assertGreaterOrEqual(bufferForPlaybackMs, "bufferForPlaybackMs", "0", 0);
        DefaultLoadControl.assertGreaterOrEqual(bufferForPlaybackAfterRebufferMs, "bufferForPlaybackAfterRebufferMs", "0", 0);
        DefaultLoadControl.assertGreaterOrEqual(minBufferMs, "minBufferMs", "bufferForPlaybackMs", bufferForPlaybackMs);
        DefaultLoadControl.assertGreaterOrEqual(minBufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs", bufferForPlaybackAfterRebufferMs);
        DefaultLoadControl.assertGreaterOrEqual(maxBufferMs, "maxBufferMs", "minBufferMs", minBufferMs);
        DefaultAllocator defaultAllocator = new DefaultAllocator();
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl(defaultAllocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
        renderersFactory.setEnableDecoderFallback(true);
        renderersFactory.setExtensionRendererMode(0);
        String string2 = sharedPreferences.getString("video_decoder_mode", "hardware");
        // A null setting, or any value other than "software", selects the hardware selector.
        renderersFactory.setMediaCodecSelector((string2 != null ? string2 : "hardware").equals("software") ? softwareSelector : hardwareSelector);
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(activity);
        Options options = defaultTrackSelector.getParameters();
        OptionsBuilder optionsBuilder = new OptionsBuilder(options);
        // Size and bitrate caps and the viewport constraint are removed. H.264 is preferred, then
        // HEVC.
        optionsBuilder.maxVideoWidth = Integer.MAX_VALUE;
        optionsBuilder.maxVideoHeight = Integer.MAX_VALUE;
        optionsBuilder.maxVideoBitrate = Integer.MAX_VALUE;
        optionsBuilder.minVideoWidth = 1;
        optionsBuilder.minVideoHeight = 1;
        optionsBuilder.exceedVideoConstraintsIfNecessary = true;
        optionsBuilder.allowVideoMixedMimeTypeAdaptiveness = true;
        optionsBuilder.exceedRendererCapabilitiesIfNecessary = true;
        optionsBuilder.clearViewportSizeConstraints();
        optionsBuilder.preferredVideoMimeTypes = CueGroup.copyOf(new String[]{"video/avc", "video/hevc"});
        defaultTrackSelector.setParameters(new Options(optionsBuilder));
        HttpSourceOptions httpSourceOptions = new HttpSourceOptions();
        String userAgent = null;
        String string3 = sharedPreferences.getString("user_agent", null);
        if (string3 != null) {
            userAgent = StringUtils2.trim(string3).toString();
        }
        if (userAgent == null) {
            userAgent = "";
        }
        // Blank or built-in user agents are replaced by the current built-in one.
        if (StringUtils.isBlank(userAgent) || userAgent.equals("StreamBoxPlayer") || StringUtils.startsWith(userAgent, "StreamBox_Android_", false)) {
            userAgent = "StreamBox_Android_4.1.9";
        }
        httpSourceOptions.userAgent = StringUtils.isBlank(userAgent) ? "StreamBox_Android_4.1.9" : userAgent;
        httpSourceOptions.allowCrossProtocolRedirects = true;
        // Connections time out after 15 s and reads after 30 s. Redirects between http and https
        // are followed.
        httpSourceOptions.connectTimeoutMs = 15000;
        httpSourceOptions.readTimeoutMs = 30000;
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(httpSourceOptions).setDrmSessionManagerProvider(new DrmSessionProvider(0));
        SessionController build = new ExoPlayer.Builder(activity).setRenderersFactory(renderersFactory).setTrackSelector(defaultTrackSelector).setLoadControl(defaultLoadControl).setMediaSourceFactory(mediaSourceFactory).build();
        build.release();
        return build;
    }
}
