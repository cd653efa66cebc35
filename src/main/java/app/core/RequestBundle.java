/*
 * Immutable holder grouping a media source, the caller used with it and a catalog helper, so the
 * three travel as one value.
 */
package app.core;

import androidx.media3.exoplayer.source.MediaSource;

public final class RequestBundle {
    public final CatalogHelper listener;
    public final MediaSource request;
    public final MediaSource.MediaSourceCaller response;

    public RequestBundle(MediaSource mediaSource, MediaSource.MediaSourceCaller response, CatalogHelper catalogHelper) {
        this.request = mediaSource;
        this.response = response;
        this.listener = catalogHelper;
    }
}
