/*
 * Builds the PlaybackTarget renderer array from a shared event handler and the video, audio, text
 * and metadata listeners.
 */
package app.core;

import android.os.Handler;

public interface RendererFactory {

    PlaybackTarget[] createRenderers(Handler eventHandler, VideoListener videoRendererEventListener,
                                 AudioListener audioRendererEventListener, TextOutput textRendererOutput,
                                 MetadataOutput metadataRendererOutput);
}
