package app.core;

import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.SettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.SettingsSectionActivity;

/**
 * Both kinds make the same invoke call on the target.
 */
public final class ClickHandler implements View.OnClickListener {
    public final FunctionBase target;
    public final int kind;

    public ClickHandler(ValueProvider valueProvider, int i) {
        this.kind = i;
        // The provider must also be a FunctionBase, or this cast throws ClassCastException.
        this.target = (FunctionBase) valueProvider;
    }

    @Override
    public final void onClick(View view) {
        FunctionBase functionBase = this.target;
        switch (this.kind) {
            case 0 -> {
                int i = SettingsActivity.initialTab;
                ((ValueProvider) functionBase).invoke();
            }
            default -> {
                int i2 = SettingsSectionActivity.DEFAULT_INDEX;
                ((ValueProvider) functionBase).invoke();
            }
        }
    }
}
