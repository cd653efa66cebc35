package app.core;

/**
 * Outcome of one trailer stream lookup: the playable URL with a message and the user agent of the
 * client that found it, or only a failure message.
 */
public final class StreamResult {
    public final String url;
    public final String message;
    public final String clientInfo;

    public StreamResult(String message) {
        this(null, message, null);
    }

    public StreamResult(String url, String message, String clientInfo) {
        this.url = url;
        this.message = message;
        this.clientInfo = clientInfo;
    }
}
