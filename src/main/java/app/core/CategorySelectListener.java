/*
 * Turns a category click into a new channel list: the dialog's lookup gives that category's
 * channels from the dialog's TvContent, and the adapter is redrawn.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A category clicked in the multi-screen channel picker: the channel list shows its channels.
 */
public final class CategorySelectListener implements Function1<Object, Unit> {
    public final ChannelDialog dialog;
    public final int kind;
    public final ChannelAdapter channelAdapter;

    public CategorySelectListener(ChannelDialog dialog, int kind, ChannelAdapter channelAdapter) {
        this.dialog = dialog;
        this.kind = kind;
        this.channelAdapter = channelAdapter;
    }

    @Override
    public final Unit invoke(Object category) {
        ClickAction lookup = (ClickAction) dialog.secondary;
        // The whole list is replaced, hence the full notifyDataSetChanged.
        channelAdapter.items = lookup.apply((TvContent) dialog.payload, category);
        channelAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
