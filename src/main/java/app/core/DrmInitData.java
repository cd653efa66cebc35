/*
 * Holds an optional scheme type and an array of DRM scheme entries, and carries both across a
 * Parcel. The array constructors sort the entries with this object's compare, while the Parcel
 * constructor keeps the order as read. Equality and the cached hash use the type and the array
 * contents.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public final class DrmInitData implements Comparator, Parcelable {

    public static final Parcelable.Creator<DrmInitData> CREATOR = new DrmInitDataCreator(5);
    /**
     * Zero means the hash is not computed yet, so a hash that really is zero is recomputed on each
     * call.
     */
    public int cachedHash;
    public final String schemeType;
    public final SchemeData[] schemeDatas;
    public final int schemeCount;

    public DrmInitData(String str, List list) {
        this(str, false, (SchemeData[]) list.toArray(new SchemeData[0]));
    }

    /**
     * Passes false because the array is reused as it stands rather than copied.
     */
    public final DrmInitData withSchemeType(String str) {
        return Util2.areEqual(this.schemeType, str) ? this : new DrmInitData(str, false, this.schemeDatas);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        SchemeData schemeData = (SchemeData) obj;
        SchemeData schemeData2 = (SchemeData) obj2;
        UUID uuid = DrmUuids.commonUuid;
        // If both entries have the common UUID the result is 0, and if only the first has it the
        // result is 1; any other pair is compared in plain UUID order.
        return uuid.equals(schemeData.uuid) ? uuid.equals(schemeData2.uuid) ? 0 : 1 : schemeData.uuid.compareTo(schemeData2.uuid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DrmInitData.class != obj.getClass()) {
            return false;
        }
        DrmInitData drmInitData = (DrmInitData) obj;
        return Util2.areEqual(this.schemeType, drmInitData.schemeType) && Arrays.equals(this.schemeDatas, drmInitData.schemeDatas);
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            String str = this.schemeType;
            // A null type adds 0, which leaves just Arrays.hashCode of the entries.
            this.cachedHash = ((str == null ? 0 : str.hashCode()) * 31) + Arrays.hashCode(this.schemeDatas);
        }
        return this.cachedHash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.schemeType);
        parcel.writeTypedArray(this.schemeDatas, 0);
    }

    public DrmInitData(SchemeData... schemeDataArr) {
        this(null, true, schemeDataArr);
    }

    public DrmInitData(String str, boolean z, SchemeData... schemeDataArr) {
        this.schemeType = str;
        if (z) {
            // Copying stops the in-place sort below from reordering the caller's array; the list
            // constructor passes false because toArray already returns a new array.
            schemeDataArr = (SchemeData[]) schemeDataArr.clone();
        }
        this.schemeDatas = schemeDataArr;
        this.schemeCount = schemeDataArr.length;
        Arrays.sort(schemeDataArr, this);
    }

    public DrmInitData(Parcel parcel) {
        // Reads the fields in the order writeToParcel writes them: the type string first, then the
        // typed array.
        this.schemeType = parcel.readString();
        SchemeData[] schemeDataArr = parcel.createTypedArray(SchemeData.CREATOR);
        int i = Util2.sdkInt;
        this.schemeDatas = schemeDataArr;
        this.schemeCount = schemeDataArr.length;
    }
}
