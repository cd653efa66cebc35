/*
 * Defines the Google Play services sign-in Api when the class loads, under its own client key with
 * the shared CLIENT_BUILDER. A second, internal Api is built with a separate key and builder but
 * is not kept.
 */
package app.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {
    public static final SignInClientBuilder CLIENT_BUILDER;
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        Api.ClientKey internalClientKey = new Api.ClientKey();
        CLIENT_BUILDER = new SignInClientBuilder();
        SignInInternalBuilder internalBuilder = new SignInInternalBuilder();
        new Scope("profile");
        new Scope("email");
        API = new Api("SignIn.API", CLIENT_BUILDER, clientKey);
        new Api("SignIn.INTERNAL_API", internalBuilder, internalClientKey);
    }
}
