package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted when the overlay channel list opens: focuses the playing channel's row, or the selected
 * category when focusChannel is false or the channel is not in the list.
 */
public final class ChannelListFocusTask implements Runnable {
    public final boolean focusChannel;
    public final PlayerOverlayController controller;

    public ChannelListFocusTask(boolean focusChannel, PlayerOverlayController controller) {
        this.focusChannel = focusChannel;
        this.controller = controller;
    }

    @Override
    public final void run() {
        PlayerOverlayController controller = this.controller;
        EpgChannelAdapter adapter = controller.settingsAdapter;
        if (focusChannel && adapter != null) {
            List channels = adapter.channelList;
            String currentId = adapter.selectedChannelId;
            for (int i = 0; i < channels.size(); i++) {
                if (Intrinsics.areEqual(((ChannelEntry) channels.get(i)).id, currentId)) {
                    controller.scrollChannelListTo(i, 0);
                    return;
                }
            }
        }
        controller.focusChannelItem(controller.selectedIndex, 0);
    }
}
