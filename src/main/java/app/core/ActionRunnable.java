/*
 * Packages one of several small UI actions, chosen by actionId, as a Runnable that acts on target.
 * run() switches on the id, casts target to the type that case expects, and does one step. That
 * step may move focus, lay out multi-screen cells, reset a video surface's z-order, start playback
 * once, check for updates or detach a label. Both fields are final, so each instance always
 * performs the same action on the same object.
 */
package app.core;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.MoviePlayerActivity;
import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesPlayerActivity;
import com.quarobex.latinchanneltviptvboxOne.SettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySettingsBinding;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any id without its own case falls to the default branch, so its
     * target must be a TextView.
     */
    public final int actionId;
    /**
     * Cast in run() to the type the chosen case expects; a target of the wrong type throws
     * ClassCastException when run.
     */
    public final Object target;

    public ActionRunnable(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 12: {
                ChannelDialog dialog = (ChannelDialog) target;
                // Moves focus to the dialog's secondary button; break and return end run() the
                // same way here.
                AppCompatButton b = (AppCompatButton) dialog.secondary;
                b.requestFocus();
                break;
            }
            case 15: {
                View view = (FrameLayout) target;
                ViewUtils.prepareView(view);
                // Invalidated after ViewUtils prepares the view, so its outline is rebuilt on the
                // next draw.
                view.invalidateOutline();
                return;
            }
            case 16: {
                MoviePlayerActivity activity = (MoviePlayerActivity) target;
                // Runs only while playbackState is 1 and the stream has not been started yet.
                if (activity.playbackState != 1 || activity.streamStarted) return;
                Player exoPlayer = activity.player;
                Integer currentState = exoPlayer == null ? null : exoPlayer.getPlaybackState();
                // Media3 states 3 (READY) and 4 (ENDED) mean playback already progressed, so
                // nothing restarts; a null player or any other state goes on.
                if (currentState != null && currentState.intValue() == 3) return;
                if (currentState != null && currentState.intValue() == 4) return;
                // Set before startPlayback so a repeated post of this action exits at the guard
                // above.
                activity.streamStarted = true;
                activity.startPlayback();
                return;
            }
            case 17: {
                MultiScreenActivity multiScreenActivity = (MultiScreenActivity) target;
                View cellContainerView = multiScreenActivity.cellContainer;
                int j = cellContainerView.getWidth();
                FrameLayout contentLayout = multiScreenActivity.cellContainer;
                int k = contentLayout.getHeight();
                float density = multiScreenActivity.getResources().getDisplayMetrics().density;
                // The gap between cells is 4dp in pixels; for example, density 2.0 gives p = 8.
                int p = (int) (density * 4.0f);
                int ordinal = multiScreenActivity.layoutType.ordinal();

                // Four quadrants; with j=1000, k=600, p=8 this gives m=496 and n=296. The right
                // cells start at x=504 and the bottom cells at y=304, and integer remainders go to
                // the right and bottom cells.
                if (ordinal == 0) {
                    int m = (j - p) / 2;
                    int n = (k - p) / 2;
                    multiScreenActivity.layoutCell(0, 0, 0, m, n);
                    multiScreenActivity.layoutCell(1, m + p, 0, j - m - p, n);
                    multiScreenActivity.layoutCell(2, 0, n + p, m, k - n - p);
                    multiScreenActivity.layoutCell(3, m + p, n + p, j - m - p, k - n - p);
                } else if (ordinal == 1) {
                    // The top cell takes 55% of the height less the gap; for example, k=600 and
                    // p=8 give m=325, and the lower row starts at y=333.
                    int m = (int) ((k - p) * 0.55f);
                    multiScreenActivity.layoutCell(0, 0, 0, j, m);
                    // Three lower columns share the width less two gaps; for example, j=1000 gives
                    // 328 each, and the last column takes any remainder.
                    int cellWidth = (j - 2 * p) / 3;
                    int somethingY = m + p;
                    int cellHeight2 = k - m - p;

                    multiScreenActivity.layoutCell(1, 0, somethingY, cellWidth, cellHeight2);
                    multiScreenActivity.layoutCell(2, cellWidth + p, somethingY, cellWidth, cellHeight2);
                    multiScreenActivity.layoutCell(3, 2 * cellWidth + 2 * p, somethingY, j - 2 * cellWidth - 2 * p, cellHeight2);
                } else if (ordinal == 2) {
                    int m = (int) ((k - p) * 0.55f);
                    multiScreenActivity.layoutCell(0, 0, 0, j, m);
                    // Two lower columns split the width less one gap, and the right one takes any
                    // odd pixel.
                    int cellWidth = (j - p) / 2;
                    int somethingY = m + p;
                    int cellHeight2 = k - m - p;

                    multiScreenActivity.layoutCell(1, 0, somethingY, cellWidth, cellHeight2);
                    multiScreenActivity.layoutCell(2, cellWidth + p, somethingY, j - cellWidth - p, cellHeight2);
                } else if (ordinal == 3) {
                    // Two full-height cells side by side split the width less one gap.
                    int m = (j - p) / 2;
                    multiScreenActivity.layoutCell(0, 0, 0, m, k);
                    multiScreenActivity.layoutCell(1, m + p, 0, j - m - p, k);
                } else if (ordinal == 4) {
                    // Cell 0 fills the container. Cell 1 is a 30% inset placed p pixels from the
                    // bottom-right corner; with j=1000, k=600, p=8 it is 300x180 at (692, 412).
                    multiScreenActivity.layoutCell(0, 0, 0, j, k);
                    int featW = (int) (j * 0.3f);
                    int featH = (int) (k * 0.3f);
                    multiScreenActivity.layoutCell(1, j - featW - p, k - featH - p, featW, featH);
                    CellState featCell = multiScreenActivity.cells.get(1);
                    // The inset overlaps cell 0, so it is raised in z-order to stay visible.
                    featCell.cellView.bringToFront();
                }
                return;
            }
            case 18: {
                // Focuses the first attached child; an empty list is skipped.
                View view = ((RecyclerView) target).getChildAt(0);
                if (view != null) {
                    view.requestFocus();
                }
                return;
            }
            case 19: {
                // Same as the list case: focuses the first child, if there is one.
                View view = ((LinearLayout) target).getChildAt(0);
                if (view != null) {
                    view.requestFocus();
                }
                return;
            }
            case 20: {
                ParentalPinDialog sh = (ParentalPinDialog) target;
                EditText field = sh.pinInput;
                field.requestFocus();
                break;
            }
            case 21: {
                ((AppUpdateHelper) target).checkForUpdate();
                return;
            }
            case 23: {
                // Resets a SurfaceView to the default z-order, behind the window, instead of on
                // top or as a media overlay. Other surface types are left alone.
                View videoSurfaceView = ((PlayerView) target).getVideoSurfaceView();
                if (videoSurfaceView instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView) videoSurfaceView;
                    surfaceView.setZOrderOnTop(false);
                    surfaceView.setZOrderMediaOverlay(false);
                }
                return;
            }
            case 26: {
                SeriesPlayerActivity activity = (SeriesPlayerActivity) target;
                // The same once-only guard as case 16, read through accessors: loadState must be 1
                // and the direct URL not yet in use.
                if (activity.getLoadState() != 1 || activity.getUseDirectUrl()) return;
                Player exoPlayer = activity.getMediaPlayer();
                Integer currentState = exoPlayer == null ? null : exoPlayer.getPlaybackState();
                if (currentState != null && currentState.intValue() == 3) return;
                if (currentState != null && currentState.intValue() == 4) return;
                // Set before starting, so later posts of this action return early.
                activity.setUseDirectUrl(true);
                activity.startPlayback();
                return;
            }
            case 27: {
                SettingsActivity activity = (SettingsActivity) target;
                ActivitySettingsBinding b2 = activity.binding;
                b2.generalCard.rootView.requestFocus();
                break;
            }
            default: {
                // Removes the TextView from its parent only when that parent is a ViewGroup; a
                // view with no parent is left as it is.
                TextView tv = (TextView) target;
                ViewParent vp = tv.getParent();
                ViewGroup group = null;
                if (vp instanceof ViewGroup) group = (ViewGroup) vp;
                if (group != null) {
                    group.removeView(tv);
                }
                return;
            }
        }
    }
}
