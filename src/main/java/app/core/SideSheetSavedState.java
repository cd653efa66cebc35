/*
 * Saved state for a SideSheetBehavior that writes one int after the parent state.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends SavedStateBase {

  public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new CreatorFactory(8);
  public final int selectedState;

  public SideSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // The int must be read after super(), in the same order in which writeToParcel writes the
    // parent state and then the int.
    selectedState = source.readInt();
  }

  public SideSheetSavedState(SideSheetBehavior sideSheet) {
    super(AbsSavedState.EMPTY_STATE);
    selectedState = sideSheet.l2;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(selectedState);
  }
}
