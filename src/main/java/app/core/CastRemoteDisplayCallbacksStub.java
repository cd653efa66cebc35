/*
 * Binder stub for the remote display session callbacks interface, registered under that interface
 * descriptor. Transaction code 1 carries one int, which is read, checked by ParcelReader and
 * passed to onSessionCallback. Every other code returns false.
 */
package app.core;

import android.os.Parcel;

public abstract class CastRemoteDisplayCallbacksStub extends BinderStub implements RemoteDisplaySessionCallbacks {
    public CastRemoteDisplayCallbacksStub() {
        super("com.google.android.gms.cast.remote_display.ICastRemoteDisplaySessionCallbacks");
    }

    @Override // app.core.BinderStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        int value = data.readInt();
        ParcelReader.checkFullyRead(data);
        onSessionCallback(value);
        return true;
    }
}
