/*
 * Double-tap listener holding one TimePickerView; each double tap reads a static field, calls
 * getClass on the view and returns false, leaving the event unconsumed.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class I1
        extends GestureDetector.SimpleOnGestureListener {

    public final TimePickerView l1;

    public I1(TimePickerView view) {
        l1 = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        int i = TimePickerView.I7;
        l1.getClass();
        return false;
    }
}
