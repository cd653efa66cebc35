package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The ClearKey license of the stream being started. MoviePlaybackStarter stores it before the
 * media item is prepared, so the player's DRM session can answer its key request with it.
 */
public final class StreamSession {
    public static final AtomicReference<KeyLicense> current = new AtomicReference<>(null);

    private StreamSession() {
    }
}
