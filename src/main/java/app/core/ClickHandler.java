/*
 * A click listener that invokes a stored no-argument function. The kind value only chooses between
 * two branches, and both branches invoke the same function, so every click runs it once.
 */
package app.core;

import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.SettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.SettingsSectionActivity;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {
    public final Function target;
    public final int kind;

    public ClickHandler(Function0 valueProvider, int i) {
        this.kind = i;
        // The constructor accepts only a Function0, so the Function0 casts in onClick always hold.
        this.target = valueProvider;
    }

    @Override
    public final void onClick(View view) {
        Function functionBase = this.target;
        switch (this.kind) {
            case 0 -> {
                int i = SettingsActivity.initialTab;
                ((Function0) functionBase).invoke();
            }
            default -> {
                int i2 = SettingsSectionActivity.DEFAULT_INDEX;
                ((Function0) functionBase).invoke();
            }
        }
    }
}
