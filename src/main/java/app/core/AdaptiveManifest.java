package app.core;

/**
 * An adaptive manifest as CommonUtils.parseAdaptiveManifest read it: the URL it was finally read
 * from (after redirects), its type (1 DASH, 2 HLS) and its text.
 */
public final class AdaptiveManifest {
    public final String url;
    public final int type;
    public final String body;
    public final StreamFormat format;

    public AdaptiveManifest(String url, int type, String body) {
        this.url = url;
        this.type = type;
        this.body = body;
        this.format = type == 1 ? StreamFormat.DASH : StreamFormat.HLS;
    }
}
