/*
 * Forwards touches that start inside an enlarged hit rectangle to a delegate view. A DOWN inside
 * bounds sets delegateTouched, and while that flag holds, MOVE and UP events go to the same view;
 * CANCEL is forwarded once and clears the flag. Forwarded coordinates are shifted into the
 * delegate rectangle's frame or moved to the view's center, depending on where the pointer is.
 */
package app.core;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {
    public final View delegateView;
    public final Rect bounds;
    /**
     * bounds grown by touchSlop on each side; it only decides whether a pointer that began in
     * bounds has strayed during MOVE or UP.
     */
    public final Rect slopBounds;
    /**
     * Its left and top are subtracted from event coordinates, so the view receives points in its
     * own frame.
     */
    public final Rect delegateBounds;
    public final int touchSlop;
    /**
     * True from a DOWN inside bounds until the next DOWN outside it or a CANCEL; it decides
     * whether later events are forwarded at all.
     */
    public boolean delegateTouched;

    public ExpandedTouchDelegate(Rect rect, Rect rect2, View view) {
        super(rect, view);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.bounds = new Rect();
        this.slopBounds = new Rect();
        this.delegateBounds = new Rect();
        this.bounds.set(rect);
        this.slopBounds.set(rect);
        Rect rect3 = this.slopBounds;
        int i = this.touchSlop;
        // A negative inset enlarges the rectangle: with slop 8, bounds (10,10,50,50) become
        // (2,2,58,58).
        rect3.inset(-i, -i);
        this.delegateBounds.set(rect2);
        this.delegateView = view;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        int i = (int) motionEvent.getX();
        int i2 = (int) motionEvent.getY();
        int action = motionEvent.getAction();
        boolean z3 = false;
        // MotionEvent action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL. Any other action leaves z3
        // false, so it is not forwarded.
        if (action != 0) {
            if (action != 1 && action != 2) {
                if (action == 3) {
                    z3 = this.delegateTouched;
                    this.delegateTouched = false;
                }
                z = true;
            } else {
                z3 = this.delegateTouched;
                // z turns false only for a gesture that began in bounds and whose pointer is now
                // outside the slop area.
                if (!z3 || this.slopBounds.contains(i, i2)) {
                    z = true;
                } else {
                    z = false;
                }
            }
        } else {
            // Only DOWN decides whether the gesture belongs to the delegate; later events just
            // read the flag.
            if (this.bounds.contains(i, i2)) {
                this.delegateTouched = true;
                z3 = true;
                z = true;
            } else {
                this.delegateTouched = false;
                z = true;
            }
        }
        if (z3) {
            Rect rect = this.delegateBounds;
            // Example: delegate rectangle at (100,200), event at (120,230) inside it, delivered as
            // (20,30). A point inside the slop area but outside the delegate rectangle goes to the
            // view's center; a point beyond the slop area is translated the same way as an inside
            // point.
            if (!z || rect.contains(i, i2)) {
                motionEvent.setLocation(i - rect.left, i2 - rect.top);
            } else {
                // Outside the delegate: send the event to the view's center.
                View view2 = this.delegateView;
                motionEvent.setLocation(view2.getWidth() / 2, view2.getHeight() / 2);
            }
            return this.delegateView.dispatchTouchEvent(motionEvent);
        }
        // false tells the caller the delegate did not take this event.
        return false;
    }
}
