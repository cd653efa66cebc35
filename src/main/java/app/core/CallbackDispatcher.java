/*
 * Routes one asynchronous result according to kind. Kind 0 passes a Result2 to the CatalogHelper
 * held in payload, and uses new Result2(-3) in its place when the result is null. Any other kind
 * reads payload as a String key, takes the list of callbacks waiting under that key out of
 * PendingRequests.PENDING while holding its lock, and passes the result to each callback in list
 * order.
 */
package app.core;

import java.util.ArrayList;

public final class CallbackDispatcher implements ResultCallback4 {
   public final int kind;
   public final Object payload;

   public CallbackDispatcher(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void onResult(Object obj) {
      switch(this.kind) {
      case 0: {
         Result2 received = (Result2) obj;
         Result2 result = received == null ? new Result2(-3) : received;
         ((CatalogHelper) this.payload).deliverResult(result);
         return;
      }
      default: {
         Result2 result = (Result2) obj;
         ArrayList callbacks;
         int i;
         synchronized (PendingRequests.LOCK) {
            KeyedMap pending = PendingRequests.PENDING;
            callbacks = (ArrayList) pending.get((String) this.payload);
            if (callbacks == null) {
               return;
            }
            // The key is removed while the lock is still held, so a second result for the same key
            // finds null and returns without notifying anyone.
            pending.remove((String) this.payload);
            i = 0;
         }
         // Notify every callback that waited for this key, outside the lock
         for (; i < callbacks.size(); i++) {
            ((ResultCallback4) callbacks.get(i)).onResult(result);
         }
         return;
      }
      }
   }
}
