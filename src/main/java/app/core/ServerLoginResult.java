package app.core;

import org.json.JSONObject;

/** Result of ServerLoginContinuation: the account info, the server that answered and the client logo URL (or null). */
public final class ServerLoginResult {
    public final JSONObject accountInfo;
    public final String server;
    public final String logoUrl;

    public ServerLoginResult(JSONObject accountInfo, String server, String logoUrl) {
        this.accountInfo = accountInfo;
        this.server = server;
        this.logoUrl = logoUrl;
    }
}
