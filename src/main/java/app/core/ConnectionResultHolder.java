/*
 * Writes a version code, a ConnectionResult and a zav payload into a Parcel in safe-parcel form,
 * each under its own numbered field id inside one object header; the fields are set once in the
 * constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.zav;

/**
 * Safe parcelable carrying a version code, a ConnectionResult and a zav.
 */
public final class ConnectionResultHolder extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ConnectionResultHolder> CREATOR = new ParcelableCreator(7);
    public final int versionCode;

    public final ConnectionResult connectionResult;

    public final zav zavPayload;

    public ConnectionResultHolder(int versionCode, ConnectionResult connectionResult, zav zavPayload) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.zavPayload = zavPayload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        // The start offset returned here must go to finishObjectHeader, which writes the object's
        // total length once all fields are written.
        int outerStart = SafeParcelWriter.beginObjectHeader(parcel);

        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        // With false as the last argument, a null value is skipped instead of being written as an
        // explicit null field.
        SafeParcelWriter.writeParcelable(parcel, 2, connectionResult, flag, false);
        SafeParcelWriter.writeParcelable(parcel, 3, zavPayload, flag, false);

        SafeParcelWriter.finishObjectHeader(parcel, outerStart);
    }
}
