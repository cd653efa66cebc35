package app.core;

import org.json.JSONObject;

/**
 * The Xtream server refused the account: user_info.auth was not 1. info is the server's user_info
 * (null when missing) and status its "status" ("" when missing).
 */
public final class AuthFailedException extends Exception {
    public final JSONObject info;
    public final String status;

    public AuthFailedException(JSONObject info, String status) {
        super(status.isEmpty() ? "Authentication failed" : "Authentication failed: " + status);
        this.info = info;
        this.status = status;
    }
}
