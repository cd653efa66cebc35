package app.core;

import androidx.core.math.MathUtils;

import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Choice of the EPG screen's option dialog; kind 0 is the time shift ("+3", "0", "-2"): it is
 * shown at once and stored with the time-shift Save.
 */
public final class EpgOptionListener extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final int kind;
    public final EpgSettingsActivity activity;

    public EpgOptionListener(int kind, EpgSettingsActivity activity) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String value, String label) {
        if (kind != 0) {
            throw new IllegalArgumentException("EpgOptionListener kind " + kind);
        }
        Integer hours = StringsKt.toIntOrNull(StringsKt.removePrefix(value, "+"));
        if (hours != null) {
            activity.timeShiftHours = MathUtils.clamp(hours, -12, 12);
            activity.updateTimeShiftLabel();
        }
        return Unit.INSTANCE;
    }
}
