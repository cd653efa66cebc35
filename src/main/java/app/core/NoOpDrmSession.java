/*
 * DrmSession that does nothing. It reports a fixed state, the shared DrmUuids id and the crypto
 * object given to the constructor. It ignores listeners, has no key request, and never needs a
 * secure decoder.
 */
package app.core;

import java.util.UUID;

public final class NoOpDrmSession
implements DrmSession {
    public final CodeIOException mediaCrypto;

    public NoOpDrmSession(CodeIOException codeIOException) {
        this.mediaCrypto = codeIOException;
    }

    @Override
    public final CodeIOException getMediaCrypto() {
        return this.mediaCrypto;
    }

    /**
     * Returns the fixed state 1 on every call, while isOpened stays false.
     */
    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final boolean requiresSecureDecoder(String mimeType) {
        return false;
    }

    @Override
    public final void addEventListener(DrmEventListener drmEventListener) {
    }

    @Override
    public final UUID getSessionId() {
        return DrmUuids.uuid;
    }

    @Override
    public final void removeEventListener(DrmEventListener drmEventListener) {
    }

    @Override
    public final boolean isOpened() {
        return false;
    }

    @Override
    public final KeyRequest getKeyRequest() {
        return null;
    }
}
