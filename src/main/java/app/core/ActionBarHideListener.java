/*
 * Finishes an action-bar animation, choosing its work by phase. Phase 0 ends a hide: it resets any
 * overlay offsets, collapses the bar container, ends a pending action mode and asks the overlay
 * layout to re-apply insets. Any other phase only drops the running animator and re-lays out the
 * container.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionBarHideListener extends AnimatorListenerBase {
    public final int phase;
    public final ActionBarHost owner;

    public ActionBarHideListener(ActionBarHost owner, int phase) {
        this.phase = phase;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd() {
        switch (phase) {
            case 0:
                ActionBarHost actionBarHost = owner;
                // Translations are zeroed only for an overlay with a view, so the next show starts
                // from the resting position.
                if (actionBarHost.hasOverlay) {
                    View view = actionBarHost.overlayView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        actionBarHost.actionBarContainer.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE, so the hidden container stops taking layout space.
                actionBarHost.actionBarContainer.setVisibility(8);
                actionBarHost.actionBarContainer.setTransitioning(false);
                actionBarHost.currentAnimator = null;
                CatalogHelper catalogHelper = actionBarHost.actionModeCallback;
                // The callback is told first, then both references are cleared, so a later end
                // cannot destroy the same mode twice.
                if (catalogHelper != null) {
                    catalogHelper.onDestroyActionMode(actionBarHost.actionMode);
                    actionBarHost.actionMode = null;
                    actionBarHost.actionModeCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBarHost.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    WindowInsetsCompatHelper.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                ActionBarHost actionBarHost2 = owner;
                actionBarHost2.currentAnimator = null;
                actionBarHost2.actionBarContainer.requestLayout();
                return;
        }
    }
}
