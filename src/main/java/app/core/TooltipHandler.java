/*
 * Shows a tooltip for an anchor view after a hover pause or on long click, and removes it on a
 * timer, on hover exit or when the anchor detaches. Two statics coordinate handlers across views:
 * pendingHandler has a show runnable posted, and visibleHandler owns the tooltip on screen, so at
 * most one of each exists at a time. show builds a popup window, places it above or below the
 * anchor, adds it through the WindowManager and posts the hide timer; hide undoes all of it. Both
 * must run on the UI thread, since they post to and remove callbacks from the anchor view.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

import app.core.mh1;
import app.core.oa1;

public final class TooltipHandler
        implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler visibleHandler;
    public final View anchorView;
    public final CharSequence tooltipText;
    /**
     * Pointer position inside the anchor that the tooltip is aimed at, updated by hover moves and
     * set to the centre on long click.
     */
    public int anchorX;
    public int anchorY;
    /**
     * While true, the next hover move restarts the delay even if the pointer is still within slop
     * of the last point.
     */
    public boolean hoverReset;
    /**
     * Records whether the current tooltip came from a long click, which changes its placement,
     * lifetime and hover behaviour.
     */
    public boolean fromTouch;
    public final int touchSlop;
    public final TooltipRunnable showRunnable = new TooltipRunnable(this, 0);
    public final TooltipRunnable hideRunnable = new TooltipRunnable(this, 1);
    /**
     * Non-null only while this handler's tooltip window exists.
     */
    public oa1 popup;

    public TooltipHandler(View anchor, CharSequence tooltipText) {
        this.anchorView = anchor;
        this.tooltipText = tooltipText;
        ViewConfiguration vc = ViewConfiguration.get(anchor.getContext());       
        Method method = ViewConfigurationReflection.cachedMethod;
        // Uses the slop from the API 28 helper where available, otherwise half of the scaled touch
        // slop.
        touchSlop = Build.VERSION.SDK_INT >= 28 ? ViewConfigurationApi28.scaledSlop(vc) : vc.getScaledTouchSlop() / 2;
        hoverReset = true;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /**
     * Cancels the previous handler's delayed show before posting the new one, so only the latest
     * hovered view can open after the long-press timeout.
     */
    public static void setPendingHandler(TooltipHandler newHandler) {
        if (pendingHandler != null) {
            pendingHandler.anchorView.removeCallbacks(pendingHandler.showRunnable);
        }
        pendingHandler = newHandler;
        if (newHandler != null) {
            newHandler.anchorView.postDelayed(newHandler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public final void onViewAttachedToWindow(View v) {}

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // A detached anchor no longer has a window token, so its tooltip is taken down at once.
        hide();
    }

    @Override
    public final boolean onLongClick(View v) {
        // A long click aims the tooltip at the centre of the view.
        anchorX = v.getWidth() / 2;
        anchorY = v.getHeight() / 2;
        show(true);
        return true;
    }

    @Override
    public final boolean onHover(View v, MotionEvent event) {
        // A tooltip opened by touch ignores hover events.
        if (popup != null && fromTouch) return false;

        AccessibilityManager am = (AccessibilityManager) anchorView.getContext()
          .getSystemService("accessibility");
        // Returns false so hover is passed on untouched while touch exploration is active.
        if (am.isEnabled() && am.isTouchExplorationEnabled()) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
                if (!anchorView.isEnabled() || popup != null) return false;
                int hx = (int) event.getX();
                int hy = (int) event.getY();
                // Small jitter does not restart the delay: with slop 8 and last point x 100, a
                // move to 105 keeps the pending show, a move to 110 reposts it.
                if (hoverReset || Math.abs(hx - anchorX) > touchSlop || Math.abs(hy - anchorY) > touchSlop) {
                    anchorX = hx;
                    anchorY = hy;
                    hoverReset = false;
                    setPendingHandler(this);
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                hoverReset = true;
                hide();
                break;
        }
        return false;
    }

    public final void show(boolean fromTouch) {
        WeakHashMap map = mh1.O0;
        // Nothing is shown for an anchor that has not been laid out, since its size and position
        // are still unknown.
        if (!ListViewHelper.isLaidOut(anchorView)) return;

        // Any pending show is cancelled and another view's visible tooltip is hidden before this
        // one becomes the visible handler.
        setPendingHandler(null);
        if (visibleHandler != null) {
            visibleHandler.hide();
        }
        visibleHandler = this;
        this.fromTouch = fromTouch;

        // Build the tooltip window
        Context context = anchorView.getContext();
        oa1 newPopup = new oa1();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        newPopup.l2 = params;
        newPopup.I2 = new Rect();
        newPopup.O3 = new int[2];
        newPopup.l3 = new int[2];
        newPopup.l1 = context;
        View inflated = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        newPopup.I1 = inflated;
        newPopup.O2 = (TextView) inflated.findViewById(R.id.message);
        params.setTitle(oa1.class.getSimpleName());
        params.packageName = context.getPackageName();
        params.type = 1002;
        params.width = -2;
        params.height = -2;
        params.format = -3;
        params.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        params.flags = 24;
        popup = newPopup;

        int offsetX = anchorX;
        int offsetY = anchorY;
        boolean touch = this.fromTouch;
        View contentView = (View) newPopup.I1;
        ViewParent parent = contentView.getParent();
        Context popupContext = (Context) newPopup.l1;
        // Detaches the content view from the window manager if it already has a parent, so addView
        // below does not add it twice.
        if (parent != null && contentView.getParent() != null) {
            ((WindowManager) popupContext.getSystemService("window")).removeView(contentView);
        }
        ((TextView) newPopup.O2).setText(tooltipText);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) newPopup.l2;
        lp.token = anchorView.getApplicationWindowToken();
        int threshold = popupContext.getResources().getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_threshold);
        // Anchors narrower than the threshold aim at their horizontal centre instead of the
        // pointer.
        if (anchorView.getWidth() < threshold) {
            offsetX = anchorView.getWidth() / 2;
        }
        int offsetBelow;
        int offsetAbove;
        // Tall anchors place the tooltip an extra offset away from the pointer's y; short anchors
        // use their bottom edge below and their top edge above.
        if (anchorView.getHeight() >= threshold) {
            int extraOffset = popupContext.getResources()
                    .getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_extra_offset);
            offsetBelow = offsetY + extraOffset;
            offsetAbove = offsetY - extraOffset;
        } else {
            offsetBelow = anchorView.getHeight();
            offsetAbove = 0;
        }
        lp.gravity = 49;
        int tooltipOffset = popupContext.getResources()
                .getDimensionPixelOffset(touch ? R.dimen.tooltip_y_offset_touch : R.dimen.tooltip_y_offset_non_touch);

        // Use the activity's decor view unless the anchor sits in a sub-panel window
        View rootView = anchorView.getRootView();
        ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        // Unless the root window has type 2, the loop unwraps the context to the Activity and uses
        // its decor view as the frame of reference.
        if (!(rootParams instanceof WindowManager.LayoutParams)
                || ((WindowManager.LayoutParams) rootParams).type != 2) {
            for (Context ctx = anchorView.getContext(); ctx instanceof ContextWrapper; ctx = ((ContextWrapper) ctx)
                    .getBaseContext()) {
                if (ctx instanceof Activity) {
                    rootView = ((Activity) ctx).getWindow().getDecorView();
                    break;
                }
            }
        }
        if (rootView != null) {
            Rect displayFrame = (Rect) newPopup.I2;
            rootView.getWindowVisibleDisplayFrame(displayFrame);
            // A frame with both left and top negative is replaced by the full display below the
            // status bar height, or below 0 when that dimension is missing.
            if (displayFrame.left < 0 && displayFrame.top < 0) {
                Resources res = popupContext.getResources();
                int resId = res.getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = resId != 0 ? res.getDimensionPixelSize(resId) : 0;
                DisplayMetrics metrics = res.getDisplayMetrics();
                displayFrame.set(0, statusBarHeight, metrics.widthPixels, metrics.heightPixels);
            }
            int[] appPos = (int[]) newPopup.l3;
            rootView.getLocationOnScreen(appPos);
            int[] anchorPos = (int[]) newPopup.O3;
            anchorView.getLocationOnScreen(anchorPos);
            // Makes the anchor position relative to the root view instead of the screen.
            anchorPos[0] -= appPos[0];
            anchorPos[1] -= appPos[1];
            // x is measured from the root's horizontal centre: anchor x 300, offsetX 20 and root
            // width 1080 give 300 + 20 − 540 = −220.
            lp.x = anchorPos[0] + offsetX - rootView.getWidth() / 2;
            int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
            // Measures the tooltip at its natural size so its height is known before the vertical
            // position is chosen.
            contentView.measure(spec, spec);
            int tooltipHeight = contentView.getMeasuredHeight();
            int yAbove = anchorPos[1] + offsetAbove - tooltipOffset - tooltipHeight;
            int yBelow = anchorPos[1] + offsetBelow + tooltipOffset;
            // Touch prefers above the anchor, hover prefers below
            if (touch) {
                // A touch tooltip goes above when its top stays at or below 0 on the root,
                // otherwise below; a hover tooltip goes below when its bottom fits within the
                // display frame's height, otherwise above.
                if (yAbove >= 0) {
                    lp.y = yAbove;
                } else {
                    lp.y = yBelow;
                }
            } else if (tooltipHeight + yBelow <= displayFrame.height()) {
                lp.y = yBelow;
            } else {
                lp.y = yAbove;
            }
        }
        ((WindowManager) popupContext.getSystemService("window")).addView(contentView, lp);
        // Registered only after the window is added, so hide can remove the listener exactly when
        // a popup exists.
        anchorView.addOnAttachStateChangeListener(this);

        long duration;
        // Touch tooltips last 2500 ms; hover tooltips subtract the long-press timeout already
        // spent waiting, so with a 400 ms timeout the total is 2600 ms in low-profile mode,
        // otherwise 14600 ms.
        if (this.fromTouch) {
            duration = 2500L;
        } else {
            if ((ViewCompat2.getFlags(anchorView) & View.SYSTEM_UI_FLAG_LOW_PROFILE) == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
                duration = 3000L - ViewConfiguration.getLongPressTimeout();
            } else {
                duration = 15000L - ViewConfiguration.getLongPressTimeout();
            }
        }
        // Any earlier hide timer is cancelled so the new duration starts from now.
        anchorView.removeCallbacks(hideRunnable);
        anchorView.postDelayed(hideRunnable, duration);
    }

    public final void hide() {
        // Only the visible handler tears down the window, which keeps a stale handler from
        // removing another view's tooltip.
        if (visibleHandler == this) {
            visibleHandler = null;
            if (popup != null) {
                View contentView = (View) popup.I1;
                if (contentView.getParent() != null) {
                    ((WindowManager) ((Context) popup.l1).getSystemService("window")).removeView(contentView);
                }
                popup = null;
                hoverReset = true;
                anchorView.removeOnAttachStateChangeListener(this);
            }
        }
        // Always drops this handler's pending show and hide timer, even when no tooltip was on
        // screen.
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
        anchorView.removeCallbacks(hideRunnable);
    }
}
