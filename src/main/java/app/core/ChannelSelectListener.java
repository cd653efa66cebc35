/*
 * Binds a picked channel to a fixed multi-screen cell. The cell index is set at construction, so
 * each cell needs its own listener, and the call hands the channel to the activity's playInCell.
 */
package app.core;

import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A channel picked for one multi-screen cell starts playing in that cell. */
public final class ChannelSelectListener implements Function1<ChannelEntry, Unit> {
    public final MultiScreenActivity activity;
    public final int index;

    public ChannelSelectListener(MultiScreenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Unit invoke(ChannelEntry channel) {
        activity.playInCell(index, channel);
        return Unit.INSTANCE;
    }
}
