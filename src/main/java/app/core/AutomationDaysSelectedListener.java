/*
 * The days dialog's pick is turned into a whole number, clamped, and written to the channels or
 * EPG field of the activity. The labels are refreshed after that.
 */
package app.core;

import androidx.core.math.MathUtils;

import com.quarobex.latinchanneltviptvboxOne.AutomationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/** Days chosen in AutomationActivity's dialog (1-7), shown at once and stored with Save. */
public final class AutomationDaysSelectedListener extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final int current;
    public final boolean isChannels;
    public final AutomationActivity activity;

    public AutomationDaysSelectedListener(int current, boolean isChannels, AutomationActivity activity) {
        super(2);
        this.current = current;
        this.isChannels = isChannels;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String value, String label) {
        // A value that does not parse falls back to current. Either way the result is clamped, so
        // "9" gives 7, "0" gives 1 and "abc" with current 3 gives 3.
        Integer parsed = StringsKt.toIntOrNull(value);
        int days = MathUtils.clamp(parsed != null ? parsed : current, 1, 7);
        if (isChannels) {
            activity.channelsDays = days;
        } else {
            activity.epgDays = days;
        }
        activity.refreshLabels();
        return Unit.INSTANCE;
    }
}
