/*
 * Base for Cast API calls that passes the owner's api and the client to the parent call machinery,
 * keeps the owner for subclasses, and reports failures as RemoteDisplayResult.
 */
package app.core;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class CastResultCall extends BaseImplementation.ApiMethodImpl {
    public final ApiOwner owner;

    public CastResultCall(ApiOwner apiOwner, GoogleApiClient googleApiClient) {
        super(apiOwner.api, googleApiClient);
        this.owner = apiOwner;
    }

    @Override
    public final void setResult(Object obj) {
        // Casts to Result first, so a non-Result argument fails with ClassCastException.
        super.setResult((Result) obj);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new RemoteDisplayResult(status);
    }
}
