/*
 * Runs one deferred TvActivity action chosen by the code given at construction: 0 refreshes the
 * player layout and reapplies the aspect ratio, 1 finishes a long press by toggling the current
 * channel's favorite, 2 to 4 move focus, and any other code may show the overlay controls and then
 * updates the screen state.
 */
package app.core;

import com.quarobex.latinchanneltviptvboxOne.TvActivity;

import kotlin.collections.CollectionsKt;

/** Deferred UI actions posted by {@link TvActivity}, selected by {@code action}. */
public final class TvActivityTask implements Runnable {
    public final TvActivity activity;
    public final int action;
    public TvActivityTask(TvActivity tvActivity, int i) {
        activity = tvActivity;
        action = i;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                TvActivity tvActivity = activity;
                tvActivity.refreshPlayerLayout(true);
                MediaAspectHelper.applyAspectRatio(tvActivity, tvActivity.player, tvActivity.binding.playerView);
                return;
            case 1:
                TvActivity tvActivity2 = activity;
                // getOrNull returns null for an index outside the channel list, so an out-of-range
                // channelIndex skips the toggle instead of throwing.
                ChannelEntry channel = (ChannelEntry) CollectionsKt.getOrNull(tvActivity2.channelAdapter.channelList, tvActivity2.channelIndex);
                if (channel != null) {
                    tvActivity2.toggleFavorite(channel, tvActivity2.channelIndex);
                }
                // The long-press flags are set and the stored runnable cleared even when no
                // channel was found, so this long press counts as handled.
                activity.longPressFired = true;
                activity.longPressConsumed = true;
                activity.longPressRunnable = null;
                return;
            case 2:
                TvActivity tvActivity3 = activity;
                tvActivity3.focusCurrentCategoryItem(0);
                return;
            case 3:
                activity.binding.playerContainer.requestFocus();
                return;
            case 4:
                activity.binding.channelInfoPanel.requestFocus();
                return;
            default:
                // Controls appear only in fullscreen with a controller present, outside
                // picture-in-picture and with no PiP entry pending; updateScreenState runs in
                // every case.
                if (activity.fullscreen && activity.overlayController != null && !activity.isInPictureInPictureMode() && !activity.enterPipPending) {
                    activity.overlayController.showControls();
                }
                activity.updateScreenState();
                return;
        }
    }
}
