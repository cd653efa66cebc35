/*
 * Base for a Binder object that is its own interface. The constructor registers the instance under
 * the given descriptor, and asBinder returns the instance itself. onTransact checks each incoming
 * call and passes it to dispatchTransaction, which subclasses override.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to 0xFFFFFF are user calls and must begin with the interface token, or
        // enforceInterface throws. Higher codes go to Binder's own handling first, and reach
        // dispatch only if Binder does not claim them.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // The base version throws a NullPointerException, so any subclass that gets transactions
        // must override it.
        throw null;
    }
}
