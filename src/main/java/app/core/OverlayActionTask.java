/*
 * Runnable that performs one deferred step on the live-player overlay, chosen by the action code
 * given at construction. The steps restore focus, hide controls or the channel list, hide the
 * aspect hint, or refresh and rewind the settings channel list. All state is read from the
 * PlayerOverlayController when run executes, not at construction, so each step sees the overlay's
 * current visibility and selection.
 */
package app.core;

import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutLivePlayerOverlayBinding;

import java.util.List;

public final class OverlayActionTask implements Runnable {
    public final int action;
    public final PlayerOverlayController controller;

    public OverlayActionTask(PlayerOverlayController playerOverlayController, int i) {
        this.action = i;
        this.controller = playerOverlayController;
    }

    @Override
    public final void run() {
        // Codes 1 and 3 do the same thing, and every code above 6 takes the default branch.
        switch (this.action) {
            case 0:
                PlayerOverlayController playerOverlayController = this.controller;
                LayoutLivePlayerOverlayBinding layoutLivePlayerOverlayBinding = playerOverlayController.binding;
                // The settings overlay wins over the channel list, and the back button is the
                // fallback.
                if (layoutLivePlayerOverlayBinding.settingsOverlay.getVisibility() == View.VISIBLE) {
                    playerOverlayController.focusFirstSettingsItem();
                    return;
                } else if (layoutLivePlayerOverlayBinding.channelListOverlay.getVisibility() == View.VISIBLE) {
                    // Focuses the currently selected channel row, passing 0 as the second
                    // argument.
                    playerOverlayController.focusChannelItem(playerOverlayController.selectedIndex, 0);
                    return;
                } else {
                    layoutLivePlayerOverlayBinding.backButton.requestFocus();
                    return;
                }
            case 1:
                this.controller.focusFirstSettingsItem();
                return;
            case 2:
                this.controller.hideControls(false);
                return;
            case 3:
                this.controller.focusFirstSettingsItem();
                return;
            case 4:
                PlayerOverlayController playerOverlayController2 = this.controller;
                // The controls chrome is removed only if controls are still hidden when the task
                // runs, so showing them in the meantime cancels the effect.
                if (!playerOverlayController2.controlsVisible) {
                    playerOverlayController2.binding.controlsChrome.setVisibility(View.GONE);
                    return;
                }
                return;
            case 5:
                this.controller.hideChannelList();
                return;
            case 6:
                // GONE hides the hint and also releases its layout space.
                this.controller.binding.liveAspectHint.setVisibility(View.GONE);
                return;
            default:
                PlayerOverlayController playerOverlayController3 = this.controller;
                // The settings adapter may be null; the refresh is then skipped but the scroll
                // check still runs.
                EpgChannelAdapter epgChannelAdapter = playerOverlayController3.settingsAdapter;
                if (epgChannelAdapter != null) {
                    TvActivity tvActivity = playerOverlayController3.playbackController.activity;
                    List list = tvActivity.channels;
                    String str = tvActivity.currentChannelId;
                    // The adapter takes the activity's channel list and current channel id, then
                    // notifyDataSetChanged rebinds every row so they reflect the new selection.
                    epgChannelAdapter.channelList = list;
                    epgChannelAdapter.selectedChannelId = str;
                    epgChannelAdapter.notifyDataSetChanged();
                }
                // Scrolling happens only while the activity is usable.
                if (playerOverlayController3.activity.isActivityUsable()) {
                    // Scrolls the channel list to position 0 with offset 0.
                    playerOverlayController3.scrollChannelListTo(0, 0);
                }
                return;
        }
    }
}
