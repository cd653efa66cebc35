package app.core;

/**
 * A ClearKey license built by CommonUtils.buildClearKeyLicense: body is the JSON license response
 * ({"keys":[{kty,kid,k}],"type":"temporary"}) a ClearKey DRM session is given, keyIds the raw key
 * ids it holds.
 */
public final class KeyLicense {
    public final byte[] body;
    public final byte[][] keyIds;

    public KeyLicense(byte[] body, byte[][] keyIds) {
        this.body = body;
        this.keyIds = keyIds;
    }
}
