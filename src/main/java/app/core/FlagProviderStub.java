/*
 * Converts an IBinder into a FlagProviderInterface, reusing the local object when one of that type
 * exists.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BinderBase implements FlagProviderInterface {
    public static FlagProviderInterface asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        // Without a matching local object the binder is wrapped in a FlagProviderProxy; a null
        // binder already returned null above.
        if (!(iInterface instanceof FlagProviderInterface)) return new FlagProviderProxy(binder);
        return (FlagProviderInterface) iInterface;
    }
}
