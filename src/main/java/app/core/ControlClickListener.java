/*
 * Routes taps on the film player's controls to MoviePlayerController, choosing the response by the
 * integer action fixed when the listener is built. Each click reads the controller's binding,
 * player and seek step, then shows or hides overlays, cycles the aspect mode, opens the speed or
 * subtitle-size dialog, steps episodes, seeks or toggles playback. Several actions share a path: 6
 * and 7 both unlock, 15 and 19 seek back, and 16 and 20 seek forward. The listener writes
 * controller state (controlsLocked, pendingFocusRestore, settingsHideRunnable) that other
 * controller methods read later.
 */
package app.core;

import android.app.AlertDialog;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;

/**
 * Click handler for the film player's controls; action is the control, as set in
 * MoviePlayerController.bindPlayer.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final MoviePlayerController controller;
    public final int action;

    public ControlClickListener(MoviePlayerController controller, int action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        MoviePlayerController c = this.controller;
        ActivityMoviePlayerBinding b = c.binding;
        ExoPlayer player = c.player;
        // The 1000L literal keeps the multiplication in long arithmetic; for example, a 10 second
        // step becomes 10000 ms.
        long stepMs = c.seekStepSeconds * 1000L;
        switch (action) {
            case 0:
                // A tap on the info overlay closes it.
                b.vodInfoOverlay.setVisibility(View.GONE);
                // The argument is false when there is no player as well as when playback is
                // paused.
                c.showControls(player != null && player.isPlaying());
                return;
            case 1:
                // A tap outside the settings panel closes it.
                c.hideSettingsMenu();
                return;
            case 2:
                c.hideControls(true);
                c.controlsLocked = true;
                b.vodBtnLock.setImageResource(R.drawable.hp_locked);
                b.vodScreenLockOverlay.setVisibility(View.VISIBLE);
                b.vodScreenLockOverlay.bringToFront();
                // Focus moves to the unlock button on the lock overlay, because actions 6 and 7
                // are the only way back through unlockControls.
                b.vodBtnUnlock.requestFocus();
                return;
            case 3:
                c.closeOverlay();
                return;
            case 4:
                c.dismissSettings();
                return;
            case 5:
                // The lists are filled after the panel is shown, so focus goes to the first row.
                c.pendingFocusRestore = true;
                b.vodSettingsOverlay.setVisibility(View.VISIBLE);
                c.hideOverlays();
                b.vodSettingsOverlay.bringToFront();
                c.populateSettings();
                return;
            case 6:
            case 7:
                c.unlockControls();
                return;
            case 8:
                c.cancelHideControls();
                b.vodInfoOverlay.setVisibility(View.VISIBLE);
                b.vodInfoOverlay.bringToFront();
                return;
            case 9: {
                AspectMode[] modes = AspectMode.values();
                // The modulo wraps the last mode back to the first; with three modes, ordinal 2
                // gives (2 + 1) % 3 = 0.
                AspectMode next = modes[(c.aspectMode.ordinal() + 1) % modes.length];
                c.setAspectMode(next);
                b.vodAspectHint.setText(next.labelRes);
                b.vodAspectHint.setVisibility(View.VISIBLE);
                // Any pending settingsHideRunnable is removed first, so repeated taps leave only
                // one posted, 1.5 s after the latest tap.
                if (c.settingsHideRunnable != null) {
                    c.handler.removeCallbacks(c.settingsHideRunnable);
                }
                c.settingsHideRunnable = new PlayerActionRunnable(c, 2);
                c.handler.postDelayed(c.settingsHideRunnable, 1500L);
                c.scheduleHideControls();
                return;
            }
            case 10: {
                int size = MoviePlayerController.PLAYBACK_SPEEDS.size();
                String[] labels = new String[size];
                // If no label matches the current playbackSpeedLabel, checked stays -1 and the
                // dialog opens with no row selected.
                int checked = -1;
                for (int i = 0; i < size; i++) {
                    labels[i] = MoviePlayerController.PLAYBACK_SPEEDS.get(i).label;
                    if (labels[i].equals(c.playbackSpeedLabel)) {
                        checked = i;
                    }
                }
                c.cancelHideControls();
                new AlertDialog.Builder(c.activity)
                        .setTitle(R.string.player_playback_speed)
                        .setSingleChoiceItems(labels, checked, new SettingsDialogClickListener(2, c))
                        .show();
                return;
            }
            case 11:
                c.onPrevious.invoke();
                return;
            case 12:
                c.onNext.invoke();
                return;
            case 13: {
                // Subtitle sizes offered from 14 to 40 sp, the range the setting is clamped to.
                String[] sizes = new String[14];
                for (int i = 0; i < sizes.length; i++) {
                    sizes[i] = String.valueOf(14 + i * 2);
                }
                new AlertDialog.Builder(c.activity)
                        .setItems(sizes, new SubtitleSizeClickListener(c.preferences, sizes, b.vodSettingsContent, b.playerView))
                        .show();
                return;
            }
            case 14:
                // This goes through the activity's back dispatcher, so any registered back
                // callbacks run just as they do for a system back press.
                c.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 15:
            case 19:
                c.seekBy(-stepMs);
                return;
            case 16:
            case 20:
                c.seekBy(stepMs);
                return;
            // Every action not listed above, including any unexpected value, toggles play/pause.
            default:
                c.togglePlayPause();
        }
    }
}
