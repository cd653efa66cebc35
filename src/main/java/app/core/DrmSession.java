/*
 * Contract for a DRM session: its id, crypto object, open flag, state, key request, listener
 * registration, and the secure-decoder check for a mime type.
 */
package app.core;

import java.util.UUID;

public interface DrmSession {
    public UUID getSessionId();

    public CodeIOException getMediaCrypto();

    public boolean isOpened();

    public void addEventListener(DrmEventListener drmEventListener);

    public KeyRequest getKeyRequest();

    public int getState();

    public void removeEventListener(DrmEventListener drmEventListener);

    public boolean requiresSecureDecoder(String mimeType);
}
