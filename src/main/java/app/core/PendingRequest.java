/*
 * Continuation that holds the saved locals and result of a suspended
 * CatalogHelper.fetchDetailsSuspend call so the call can be resumed.
 */
package app.core;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingRequest extends ContinuationImpl {
   public JSONObject jsonBody;
   public String requestId;
   public int retryCount;
   public String url;
   public FieldPair decoder;
   public int pendingCount;
   public int stateFlags;
   public CatalogHelper parentScope;
   public String tag;
   public ResultCallback callback;
   public Object value;
   public final CatalogHelper owner;

   public PendingRequest(CatalogHelper helper, Continuation completion) {
      super(completion);
      this.owner = helper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      // high bit marks a resumed call
      this.stateFlags |= Integer.MIN_VALUE;
      // Re-enters fetchDetailsSuspend with placeholder arguments and this continuation; the saved
      // fields, not those arguments, carry the call's state.
      return this.owner.fetchDetailsSuspend(null, null, null, null, null, 0, this);
   }
}
