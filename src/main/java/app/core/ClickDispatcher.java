package app.core;

import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * One click listener for several kinds of view. The type picks the branch and fixes what target
 * must be, so a mismatched pair throws ClassCastException. Type 1 (a row of the media3 player
 * settings window) is library code and stands in ClickDispatcher.lib.java.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int index;

    public ClickDispatcher(int index, int type, Object target) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        switch (this.type) {
            case 0:
                MultiScreenActivity activity = (MultiScreenActivity) this.target;
                CellState cell = (CellState) CollectionsKt.getOrNull(activity.cells, index);
                // The picker opens only for an empty or absent cell, and only once the channel
                // list is loaded.
                if ((cell != null ? cell.channel : null) == null && activity.channels != null) {
                    new ChannelDialog(activity, activity.channels, new ClickAction(1, activity), new ChannelSelectListener(activity, index)).show();
                    return;
                }
                return;
            case 2:
                AvatarAdapter listAdapter = (AvatarAdapter) this.target;
                // The selection changes before the listener runs.
                listAdapter.select(index);
                ((Function1) listAdapter.data).invoke(Integer.valueOf(index));
                return;
            case 3:
                ((Function1) ((IntegerCallbackHolder) this.target).callback).invoke(Integer.valueOf(index));
                return;
            default:
                ((SettingsOptionDialog) this.target).updateSelection(index);
                return;
        }
    }
}
