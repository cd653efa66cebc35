/*
 * Click listener holding one TimePickerView; each click only reads a static field and calls
 * getClass on the view.
 */
package com.google.android.material.timepicker;

import android.view.View;

public final class l1 implements View.OnClickListener {

    public final TimePickerView l1;

    public l1(TimePickerView view) {
        l1 = view;
    }

    @Override
    public final void onClick(View view) {
        int i = TimePickerView.I7;
        l1.getClass();
    }
}
