package app.core;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Click on a channel row. kind 0 is the row of a list that keeps focus in the row (row and EPG
 * strip share it), kind 1 a plain clickable row; both hand the channel and its position to the
 * adapter's click handler.
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final EpgChannelAdapter adapter;
    public final ChannelEntry channel;
    public final int position;
    public final int kind;

    public ChannelClickListener(EpgChannelAdapter adapter, ChannelEntry channel, int position, int kind) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((Function2) adapter.clickHandler).invoke(channel, Integer.valueOf(position));
    }
}
