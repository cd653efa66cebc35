/*
 * Base for saved view state that chains a parent Parcelable. EMPTY_STATE marks that there is no
 * parent state and is held as null in memory. CREATOR rebuilds instances from a Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {

  public static final EmptyStateFactory EMPTY_STATE = new EmptyStateFactory();
  public static final Parcelable.Creator<SavedStateBase> CREATOR = new CreatorFactory(0);
  public final Parcelable superState;

  public SavedStateBase() {
    superState = null;
  }

  public SavedStateBase(Parcelable superState) {
    if (superState == null) {
      throw new IllegalArgumentException("superState must not be null");
    }
    this.superState = superState == EMPTY_STATE ? null : superState;
  }

  public SavedStateBase(Parcel source, ClassLoader loader) {
    Parcelable superState = source.readParcelable(loader);
    // A missing parent that is read back becomes EMPTY_STATE, so an empty parent is written as
    // null and returns as the sentinel.
    this.superState = superState == null ? EMPTY_STATE : superState;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(superState, flags);
  }
}
