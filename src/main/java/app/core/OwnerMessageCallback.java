/*
 * A Handler callback that takes only messages whose what is 0; for any other what it returns
 * false, so the Handler handles the message itself.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

public final class OwnerMessageCallback implements Handler.Callback {

  public final AsyncOwner owner;

  public OwnerMessageCallback(AsyncOwner builder) {
    this.owner = builder;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        Object obj = msg.obj;
        AsyncOwner builder = owner;
        // A what 0 message always ends in an exception: NullPointerException while holding
        // owner.lock when obj is null, and ClassCastException otherwise.
        if (obj == null) {
          synchronized (builder.lock) {
            throw null;
          }
        }
        throw new ClassCastException();
      default:
        return false;
    }
  }
}
