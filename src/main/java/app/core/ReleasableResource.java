/*
 * Contract for objects that free their resources through release(), with a shared
 * MediaCodecSelectorImpl default.
 */
package app.core;

public interface ReleasableResource {
    public static final MediaCodecSelectorImpl DEFAULT_CALLBACK = new MediaCodecSelectorImpl(2);

    void release();
}
