/*
 * Delayed action for the movie player, where step chooses what runs: hide the controls, hide a
 * hint or the side boxes, restore focus, or reapply the aspect mode.
 */
package app.core;

import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;

public final class PlayerActionRunnable implements Runnable {
    public final MoviePlayerController owner;
    public final int step;

    public PlayerActionRunnable(MoviePlayerController moviePlayerController, int step) {
        this.step = step;
        this.owner = moviePlayerController;
    }

    @Override
    public final void run() {
        // Any step outside 0 to 5 reapplies the controller's current aspect mode and returns
        // before the final hide.
        switch (this.step) {
            default: {
                this.owner.setAspectMode(this.owner.aspectMode);
                return;
            }
            // Steps 4 and 5 share one action.
            case 5: 
            case 4: {
                this.owner.restoreFocus();
                return;
            }
            case 3: {
                MoviePlayerController controller = this.owner;
                ActivityMoviePlayerBinding activityMoviePlayerBinding = controller.binding;
                // Volume and brightness boxes always hide, and extra overlays hide only
                // when the controls are not shown.
                activityMoviePlayerBinding.vodVolumeBox.setVisibility(View.GONE);
                activityMoviePlayerBinding.vodBrightnessBox.setVisibility(View.GONE);
                if (!controller.controlsVisible) {
                    controller.hideExtraOverlays();
                }
                return;
            }
            // Steps 2 and 1 each hide one hint and return without touching the controls.
            case 2: {
                this.owner.binding.vodAspectHint.setVisibility(View.GONE);
                return;
            }
            case 1: {
                this.owner.binding.vodSeekCenterHint.setVisibility(View.GONE);
                return;
            }
            // Step 0 leaves the switch and is the only path that reaches hideControls(false)
            // below.
            case 0: 
        }
        this.owner.hideControls(false);
    }
}
