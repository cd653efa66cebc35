/*
 * One click listener class serves every button of the live player overlay, and actionId picks the
 * action run on the shared PlayerOverlayController. Most actions do nothing while lockVisible is
 * set. During screen lock, only the unlock paths and the channel list, settings and hint
 * dismissals respond. Actions that change playback, channel or aspect ratio call scheduleAutoHide
 * afterwards.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.core.math.MathUtils;
import androidx.media3.common.Player;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutLivePlayerOverlayBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.OverlayLivePlayerSettingsContentBinding;

public final class PlayerOverlayClickListener implements View.OnClickListener {
    public final int actionId;
    public final PlayerOverlayController controller;

    public PlayerOverlayClickListener(PlayerOverlayController m, int i) {
        this.actionId = i;
        this.controller = m;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerOverlayController m = this.controller;
        switch (this.actionId) {
            // Cases 0 and 1 run the same code; so do cases 6 and 7, and cases 8 and 9.
            case 0:
                m.hideChannelList();
                return;
            case 1:
                m.hideChannelList();
                return;
            case 2:
                m.hideSettingsPanel();
                return;
            // Leaves fullscreen through the TvActivity behind playbackController, and is ignored
            // while locked.
            case 3:
                if (!m.lockVisible) {
                    TvFocusController focusController = m.playbackController;
                    int i = TvActivity.defaultIndex;
                    focusController.activity.exitFullscreen();
                    return;
                }
                return;
            case 4:
                if (!m.lockVisible) {
                    // The pending auto-hide is cancelled first, so it can't fire while the
                    // settings overlay is opening.
                    m.handler.removeCallbacks(m.hideControlsRunnable);
                    TvFocusController focusController = m.playbackController;
                    TvActivity tvActivity = focusController.activity;
                    LayoutLivePlayerOverlayBinding binding = m.binding;
                    TvActivity.rebindOverlay(tvActivity, binding);
                    m.hideControlsQuietly();
                    View settingsOverlay = binding.settingsOverlay;
                    settingsOverlay.setVisibility(View.VISIBLE);
                    settingsOverlay.bringToFront();
                    boolean isTelevision = ViewFinder.isTelevision(m.activity);
                    OverlayLivePlayerSettingsContentBinding settingsContent = binding.settingsContent;
                    // On a TV device, focus is taken from the player and the settings focus is
                    // linked before the deferred task runs. Other devices post a different task
                    // without touching focus.
                    if (isTelevision) {
                        focusController.setFocusEnabled(false);
                        m.setSettingsFocusable(false);
                        m.linkSettingsFocus();
                        // Posting to the scroll view defers the task until after this click
                        // handler returns.
                        settingsContent.settingsScrollView.post(new OverlayActionTask(m, 1));
                        return;
                    }
                    settingsContent.settingsScrollView.post(new OverlayActionTask(m, 3));
                    return;
                }
                return;
            case 5:
                if (!m.lockVisible) {
                    m.handler.removeCallbacks(m.hideControlsRunnable);
                    // Setting lockVisible before hiding makes every lock-guarded action ignore
                    // clicks until one of the unlock actions clears it.
                    m.lockVisible = true;
                    m.hideControls(true);
                    LayoutLivePlayerOverlayBinding binding = m.binding;
                    binding.screenLockOverlay.setVisibility(View.VISIBLE);
                    binding.screenLockOverlay.bringToFront();
                    // Focus moves to the unlock button so D-pad input has a target while the
                    // controls are hidden.
                    binding.unlockButton.requestFocus();
                    return;
                }
                return;
            case 6:
                if (m.lockVisible) {
                    // Unlocking restores the unlocked icon on the lock button and shows the
                    // controls again.
                    m.lockVisible = false;
                    LayoutLivePlayerOverlayBinding binding = m.binding;
                    binding.screenLockOverlay.setVisibility(View.GONE);
                    binding.lockButton.setImageResource(R.drawable.hp_unlocked);
                    m.showControls();
                    return;
                }
                return;
            case 7:
                if (m.lockVisible) {
                    m.lockVisible = false;
                    LayoutLivePlayerOverlayBinding binding = m.binding;
                    binding.screenLockOverlay.setVisibility(View.GONE);
                    binding.lockButton.setImageResource(R.drawable.hp_unlocked);
                    m.showControls();
                    return;
                }
                return;
            case 8:
                if (!m.lockVisible) {
                    Player playbackStatus = m.playbackController.activity.player;
                    if (playbackStatus != null) {
                        // Flipping playWhenReady turns a true value false and a false value true.
                        // With no player, the click is ignored.
                        playbackStatus.setPlayWhenReady(!playbackStatus.getPlayWhenReady());
                        m.updatePlayPauseIcon();
                        m.scheduleAutoHide();
                        return;
                    }
                    return;
                }
                return;
            case 9:
                if (!m.lockVisible) {
                    Player playbackStatus = m.playbackController.activity.player;
                    if (playbackStatus != null) {
                        playbackStatus.setPlayWhenReady(!playbackStatus.getPlayWhenReady());
                        m.updatePlayPauseIcon();
                        m.scheduleAutoHide();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                if (!m.lockVisible) {
                    TvFocusController focusController = m.playbackController;
                    int i = TvActivity.defaultIndex;
                    // Steps the channel by -1 here, and by +1 in case 11.
                    focusController.activity.stepChannel(-1);
                    m.scheduleAutoHide();
                    return;
                }
                return;
            case 11:
                if (!m.lockVisible) {
                    TvFocusController focusController = m.playbackController;
                    int i = TvActivity.defaultIndex;
                    focusController.activity.stepChannel(1);
                    m.scheduleAutoHide();
                    return;
                }
                return;
            case 12:
                // Dismisses the aspect hint. Case 14 installs this action on the hint only on
                // devices with a pointer.
                m.binding.liveAspectHint.setVisibility(View.GONE);
                return;
            case 13:
                if (!m.lockVisible) {
                    m.showChannelList(false);
                    return;
                }
                return;
            case 14:
                if (!m.lockVisible) {
                    AspectRatioController aspectController = m.aspectController;
                    // Advances the aspect index cyclically: with six options, index 5 gives 6 % 6
                    // = 0. The saved value is clamped to 0..5, and each array lookup is clamped to
                    // the OPTIONS range.
                    int nextIndex = aspectController.index + 1;
                    AspectRatio[] options = AspectRatioController.OPTIONS;
                    aspectController.index = nextIndex % options.length;
                    aspectController.host.prefs.edit().putInt("live_aspect_ratio_index", MathUtils.clamp(aspectController.index, 0, 5)).apply();
                    aspectController.transform(options[MathUtils.clamp(aspectController.index, 0, options.length - 1)]);
                    int labelRes = options[MathUtils.clamp(aspectController.index, 0, options.length - 1)].labelRes;
                    LayoutLivePlayerOverlayBinding binding = m.binding;
                    binding.liveAspectHint.setText(m.activity.getString(labelRes));
                    TextView textView = binding.liveAspectHint;
                    textView.setVisibility(View.VISIBLE);
                    textView.bringToFront();
                    // Only pointer devices get a click listener that dismisses the hint; otherwise
                    // any earlier listener is removed.
                    if (ViewFinder.hasPointerDevice(m.activity)) {
                        textView.setOnClickListener(new PlayerOverlayClickListener(m, 12));
                    } else {
                        textView.setOnClickListener(null);
                    }
                    // Removing the runnable before posting restarts the delay, so after repeated
                    // presses hideVolumeRunnable runs focusDelayMs after the last one.
                    m.handler.removeCallbacks(m.hideVolumeRunnable);
                    m.handler.postDelayed(m.hideVolumeRunnable, m.focusDelayMs);
                    m.scheduleAutoHide();
                    return;
                }
                return;
            default:
                // Any other actionId opens a ConfirmDialog for the current playlist, and does
                // nothing if the activity has no playlist.
                if (!m.lockVisible) {
                    TvFocusController focusController = m.playbackController;
                    int i = TvActivity.defaultIndex;
                    TvActivity tvActivity = focusController.activity;
                    TvContent channelList = tvActivity.playlist;
                    if (channelList != null) {
                        new ConfirmDialog(tvActivity, new PlaylistAction(channelList, 5, tvActivity)).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
