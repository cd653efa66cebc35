/*
 * Binder interface that sends an integer code with a Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultReceiver extends IInterface {
    /**
     * The descriptor is built by turning each '$' into '.'.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void send(int code, Bundle data) throws RemoteException;
}
