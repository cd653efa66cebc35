package app.core;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarobex.latinchanneltviptvboxOne.TvActivity;

/**
 * D-pad focus of the live player: while the fullscreen overlay or one of its panels is open the
 * player gives up focus, so the remote moves between overlay controls; otherwise the player holds
 * it and OK/arrows reach the activity's key handling.
 */
public final class TvFocusController {
    public final TvActivity activity;

    public TvFocusController(TvActivity activity) {
        this.activity = activity;
    }

    public final void setFocusEnabled(boolean enabled) {
        FrameLayout container = activity.binding.playerContainer;
        container.setFocusable(enabled);
        container.setDescendantFocusability(enabled ? ViewGroup.FOCUS_BEFORE_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (enabled && activity.fullscreen) {
            container.requestFocus();
        }
    }
}
