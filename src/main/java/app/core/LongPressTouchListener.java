/*
 * Touch listener that tells a tap from a long press. A down event schedules the long-press
 * runnable after the system timeout. Moving past the touch slop, cancelling, or lifting first
 * removes it. A lift counts as a click only while longPressFired is still false.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class LongPressTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public boolean longPressFired;
    public final long longPressTimeout;
    public final DispatchRunnable2 longPressRunnable;
    public final int touchSlop;

    public LongPressTouchListener(EpgChannelAdapter adapter, ChannelViewHolder holder) {
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        this.touchSlop = ViewConfiguration.get(adapter.activity).getScaledTouchSlop();
        this.longPressRunnable = new DispatchRunnable2(this, 17, holder);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        DispatchRunnable2 longPressRunnable = this.longPressRunnable;
        // Action codes 0 to 3 are MotionEvent's down, up, move and cancel; every path returns
        // true, so the view consumes all events.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked == 3) {
                        view.removeCallbacks(longPressRunnable);
                        return true;
                    }
                } else {
                    float abs = Math.abs(event.getX() - this.downX);
                    int i = this.touchSlop;
                    // For example, with a slop of 8 px, a move from downX 100 to 109 cancels the
                    // long press.
                    if (abs > i || Math.abs(event.getY() - this.downY) > i) {
                        view.removeCallbacks(longPressRunnable);
                        return true;
                    }
                }
            } else {
                view.removeCallbacks(longPressRunnable);
                if (!this.longPressFired) {
                    view.performClick();
                }
            }
            return true;
        }
        this.downX = event.getX();
        this.downY = event.getY();
        this.longPressFired = false;
        view.removeCallbacks(longPressRunnable);
        view.postDelayed(longPressRunnable, longPressTimeout);
        return true;
    }
}
