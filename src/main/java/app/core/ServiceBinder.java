/*
 * Binder wrapper that passes an IBinder and a name straight to RemoteBinder.
 */
package app.core;

import android.os.IBinder;

public final class ServiceBinder extends RemoteBinder {
    public ServiceBinder(IBinder binder, String name) {
        super(binder, name);
    }
}
