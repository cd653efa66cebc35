/*
 * Reacts to focus moving anywhere in a window's view tree and picks its action by kind. Kind 0
 * expects a multi-screen activity and records which cell gained focus. Any other kind expects a TV
 * activity and posts work to its root view, so the activity passed in must match the kind.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;
import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;

import java.util.Iterator;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final int kind;
    public final LatinChannelActivity activity;

    public FocusChangeListener(LatinChannelActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        switch (kind) {
            case 0: {
                MultiScreenActivity activity = (MultiScreenActivity) this.activity;
                // Searches the cells one by one, and finishing without a match sets index to -1.
                int index = 0;
                Iterator iterator = activity.cells.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((CellState) iterator.next()).cellView.equals(newFocus)) {
                        break;
                    }
                    index++;
                }
                // When focus lands on a view that is not a cell, the selection stays unchanged.
                if (index >= 0) {
                    activity.focusedIndex = index;
                    activity.updateFocusedCell();
                }
                break;
            }
            default: {
                TvActivity activity = (TvActivity) this.activity;
                activity.binding.rootView.post(new DispatchRunnable2(activity, 15, newFocus));
                break;
            }
        }
    }
}
