/*
 * Completes a BaseFuture at most once, storing the NULL_VALUE sentinel in place of a null result.
 */
package app.core;

public final class SettableFuture extends BaseFuture {
   public final boolean trySetValue(Object value) {
      Object stored = value;
      // null results are stored as a sentinel
      if (value == null) {
         stored = BaseFuture.NULL_VALUE;
      }

      // Only a swap from null succeeds, so any later call returns false and keeps the stored
      // value.
      if (BaseFuture.ATOMIC_HELPER.casValue(this, null, stored)) {
         BaseFuture.complete(this);
         return true;
      } else {
         return false;
      }
   }
}
