package app.core;

import kotlin.Pair;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.jvm.functions.Function0;

/**
 * Click on one row of the in-player settings lists. The row is checked at once, its group and
 * label are remembered so focus can return to it after the lists are rebuilt, and then the row's
 * action runs.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final RadioButton option;
    public final MoviePlayerController controller;
    public final RadioGroup group;
    public final String label;
    public final Function0 action;

    public OptionClickListener(RadioButton option, MoviePlayerController controller, RadioGroup group, String label, Function0 action) {
        this.option = option;
        this.controller = controller;
        this.group = group;
        this.label = label;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        option.setChecked(true);
        controller.pendingTrackSelection = new Pair(group.getId(), label);
        action.invoke();
    }
}
