/*
 * Makes one radio row per call for a track list. Each row's focus is routed to the overlay
 * controller given at construction, and its click goes to the listener the caller supplies.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quarobex.latinchanneltviptvboxOne.R;

/** Builds the rows of the live settings panel's track lists. */
public final class TrackOptionFactory {
    public final PlayerOverlayController controller;

    public TrackOptionFactory(PlayerOverlayController controller) {
        this.controller = controller;
    }

    /**
     * A full-width radio row in white text; focusing it scrolls it into the panel's viewport.
     */
    public final View createOption(ViewGroup parent, String label, boolean selected, View.OnClickListener listener) {
        RadioButton option = new RadioButton(parent.getContext());
        option.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        option.setText(label);
        option.setChecked(selected);
        // Ten density-independent pixels turned into pixels; at density 2.0 this gives 20 px on
        // every side.
        int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        // -1 is 0xFFFFFFFF, opaque white.
        option.setTextColor(-1);
        option.setTextSize(18.0f);
        // The radio circle is white in every state.
        option.setButtonTintList(ColorStateList.valueOf(-1));
        option.setFocusable(true);
        // Rows take focus from both the D-pad and touch, so the focus listener also fires after a
        // tap.
        option.setFocusableInTouchMode(true);
        option.setBackgroundResource(R.drawable.bg_live_settings_option_focus);
        option.setOnFocusChangeListener(new PlayerOverlayFocusListener(controller, 2));
        option.setOnClickListener(listener);
        return option;
    }
}
