/*
 * Carries a Bundle through a Parcel: writeToParcel writes it, and the constructor reads it back
 * and optionally attaches a class loader.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Provides writing/reading a {@code Bundle} to/from an {@code Parcel}.
 */
public final class BundleParcel implements Parcelable {

    /**
     * Creator that Parcelable uses to rebuild instances, obtained from CreatorFactory with
     * argument 4.
     */
    public static final Parcelable.Creator<BundleParcel> CREATOR = new CreatorFactory(4);

    public final Bundle bundle;

    public BundleParcel(Parcel in, ClassLoader loader) {
        this.bundle = in.readBundle();
        // readBundle can return null, so the loader is set only when both the loader and the
        // bundle exist.
        if (loader != null && this.bundle != null) {
            bundle.setClassLoader(loader);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

}
