/*
 * Runs one deferred UI action chosen by its kind code, casting target and payload to the types
 * that action needs. The actions cover focusing a scrolled view, showing the soft keyboard, making
 * buttons focusable, syncing the TV screen's controls and rail with where focus sits, and firing a
 * long press on a channel row. A kind with no matching case does nothing, since the switch has no
 * default.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.LoginActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityTvBinding;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Picks the branch in run() and fixes what types target and payload must be; a mismatch fails
     * with ClassCastException only when run() executes.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                PlayerOverlayController controller = (PlayerOverlayController) this.target;
                View view = (View) this.payload;
                // The view is scrolled into the overlay's viewport before focus is requested.
                controller.scrollIntoViewport(view);
                view.requestFocus();
                // Retry once the view is able to take focus.
                if (!view.hasFocus()) {
                    // Posting defers the second attempt to a later pass of the view's message
                    // queue instead of retrying at once.
                    view.post(new FocusRequestRunnable(view, 0));
                }
                break;
            }
            case 8: {
                int marker = LoginActivity.INIT_MARKER;
                ((InputMethodManager) this.target).showSoftInput((EditText) this.payload, 1);
                break;
            }
            case 10: {
                AppCompatButton appCompatButton = (AppCompatButton) this.target;
                appCompatButton.setFocusable(true);
                appCompatButton.setFocusableInTouchMode(true);
                // The payload button may be null; in that case only the target is made focusable.
                AppCompatButton appCompatButton2 = (AppCompatButton) this.payload;
                if (appCompatButton2 != null) {
                    appCompatButton2.setFocusable(true);
                }
                if (appCompatButton2 != null) {
                    appCompatButton2.setFocusableInTouchMode(true);
                }
                // Focus is requested only after focusability is set, since a view that is not
                // focusable will not take focus.
                appCompatButton.requestFocus();
                break;
            }
            case 15: {
                TvActivity tvActivity = (TvActivity) this.target;
                View anchor = (View) this.payload;
                boolean contentFocused;
                // In fullscreen the rail is marked focused and the controls are hidden; if an
                // anchor was given and focus is inside the rail, focus is moved back to the player
                // container.
                if (tvActivity.fullscreen) {
                    NavRailController navRailController = tvActivity.navRailController;
                    navRailController.setFocused(true);
                    tvActivity.setControlsVisible(false);
                    if (anchor != null) {
                        NavRailController navRailController2 = tvActivity.navRailController;
                        if (navRailController2.hasFocusWithin()) {
                            ActivityTvBinding activityTvBinding = tvActivity.binding;
                            activityTvBinding.playerContainer.requestFocus();
                            break;
                        }
                    }
                } else {
                    ActivityTvBinding activityTvBinding2 = tvActivity.binding;
                    // contentFocused is true when focus is inside the channel list, the player
                    // container or the channel info panel, tested in that order.
                    if (!tvActivity.hasFocusWithin(activityTvBinding2.channelList)) {
                        ActivityTvBinding activityTvBinding3 = tvActivity.binding;
                        if (!tvActivity.hasFocusWithin(activityTvBinding3.playerContainer)) {
                            ActivityTvBinding activityTvBinding4 = tvActivity.binding;
                            contentFocused = tvActivity.hasFocusWithin(activityTvBinding4.channelInfoPanel);
                        } else {
                            contentFocused = true;
                        }
                    } else {
                        contentFocused = true;
                    }
                    // While a list focus is pending nothing changes. Otherwise, content focus
                    // hides the controls and marks the rail focused; category list focus shows the
                    // controls and unfocuses and collapses the rail; rail focus shows the controls
                    // and unfocuses the rail; any other focus leaves everything as it is.
                    if (!tvActivity.listFocusPending) {
                        if (contentFocused) {
                            tvActivity.setControlsVisible(false);
                            NavRailController navRailController3 = tvActivity.navRailController;
                            navRailController3.setFocused(true);
                            break;
                        } else {
                            ActivityTvBinding activityTvBinding5 = tvActivity.binding;
                            if (tvActivity.hasFocusWithin(activityTvBinding5.categoryList)) {
                                tvActivity.setControlsVisible(true);
                                NavRailController navRailController4 = tvActivity.navRailController;
                                navRailController4.setFocused(false);
                                NavRailController navRailController5 = tvActivity.navRailController;
                                navRailController5.setExpanded(false);
                                break;
                            } else {
                                NavRailController navRailController6 = tvActivity.navRailController;
                                if (navRailController6.hasFocusWithin()) {
                                    tvActivity.setControlsVisible(true);
                                    NavRailController navRailController7 = tvActivity.navRailController;
                                    navRailController7.setFocused(false);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 16: {
                TvActivity tvActivity2 = (TvActivity) this.target;
                // The payload layout gets focus only in fullscreen; outside fullscreen this kind
                // does nothing.
                if (tvActivity2.fullscreen) {
                    ((FrameLayout) this.payload).requestFocus();
                    break;
                }
                break;
            }
            case 17: {
                LongPressTouchListener longPressTouchListener = (LongPressTouchListener) this.target;
                ChannelViewHolder holder = (ChannelViewHolder) this.payload;
                // The flag is set before performLongClick, so it is already true while the
                // long-click handlers run.
                longPressTouchListener.longPressFired = true;
                holder.channelEpgScroll.performLongClick();
                break;
            }
            case 21: {
                MoviePlayerController controller = (MoviePlayerController) this.target;
                View view = (View) this.payload;
                controller.scrollToView(view);
                view.requestFocus();
                // Retry once the view is able to take focus.
                if (!view.hasFocus()) {
                    // This is the same deferred retry as kind 7, but the scroll is done by the
                    // movie player controller.
                    view.post(new FocusRequestRunnable(view, 3));
                }
                break;
            }
        }
    }
}
