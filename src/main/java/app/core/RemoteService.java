/*
 * Binder interface type that adds nothing beyond IInterface's asBinder.
 */
package app.core;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
