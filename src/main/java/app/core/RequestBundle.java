package app.core;

/**
 * Immutable group of a media source, its response and a catalog helper.
 */
public final class RequestBundle {
    public final CatalogHelper listener;
    public final MediaSource request;
    public final MediaResponse response;

    public RequestBundle(MediaSource mediaSource, MediaResponse response, CatalogHelper catalogHelper) {
        this.request = mediaSource;
        this.response = response;
        this.listener = catalogHelper;
    }
}
