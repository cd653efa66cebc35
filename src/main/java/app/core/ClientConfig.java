package app.core;

/**
 * A YouTube player-API client profile: name and version sent in the request context, the client
 * id header, the user agent, and, for embedded clients, the embed URL prefix.
 */
public final class ClientConfig {
    public final String clientName;
    public final String clientVersion;
    public final String clientId;
    public final String userAgent;
    public final String embedUrl;

    public ClientConfig(String clientName, String clientVersion, String clientId, String userAgent, String embedUrl) {
        this.clientName = clientName;
        this.clientVersion = clientVersion;
        this.clientId = clientId;
        this.userAgent = userAgent;
        this.embedUrl = embedUrl;
    }
}
