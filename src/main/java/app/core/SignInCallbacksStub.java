/*
 * Abstract RPC stub bound to the ISignInCallbacks interface descriptor.
 */
package app.core;

public abstract class SignInCallbacksStub extends RpcStub {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
