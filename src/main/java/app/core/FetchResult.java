package app.core;

/** A text fetched by CommonUtils.fetchTextWithRedirects: the URL it was finally read from and its body. */
public final class FetchResult {
    public final String url;
    public final String body;

    public FetchResult(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
