package app.core;

import android.view.View;

import kotlin.jvm.functions.Function2;

/** Long click on a channel row: hands the channel and its position to the long-click handler. */
public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final EpgChannelAdapter adapter;
    public final ChannelEntry channel;
    public final int position;

    public ChannelLongClickListener(EpgChannelAdapter adapter, ChannelEntry channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object handler = adapter.longClickHandler;
        if (handler == null) {
            return false;
        }
        ((Function2) handler).invoke(channel, Integer.valueOf(position));
        return true;
    }
}
