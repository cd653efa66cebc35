/*
 * Two-argument callback that writes its first argument, a String, into one of four
 * GeneralSettingsActivity settings chosen by fieldIndex, then calls refreshLabels. The second
 * argument is ignored, and Unit is always returned.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.quarobex.latinchanneltviptvboxOne.GeneralSettingsActivity;

public final class SettingsFieldSetter extends Lambda implements Function2 {

    public final int fieldIndex;

    public final GeneralSettingsActivity activity;

    public SettingsFieldSetter(GeneralSettingsActivity activity2, int fieldIndex) {
        // Passes arity 2 to the Lambda base, matching Function2.
        super(2);
        this.fieldIndex = fieldIndex;
        this.activity = activity2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GeneralSettingsActivity generalSettingsActivity = this.activity;
        // Indexes 0 and 2 store the text as it is, while index 1 and any other index parse it as
        // an int.
        switch (fieldIndex) {
            case 0: {
                generalSettingsActivity.delayLabel = (String) obj;
                generalSettingsActivity.refreshLabels();
                return Unit.INSTANCE;
            }
            case 1: {
                Integer parsed = StringsKt.toIntOrNull((String) obj);
                // Non-numeric text keeps the old limit; for example, "25" sets 25 and "abc"
                // changes nothing.
                generalSettingsActivity.recentlyWatchedLimitLive = parsed != null ? parsed.intValue() : generalSettingsActivity.recentlyWatchedLimitLive;
                generalSettingsActivity.refreshLabels();
                return Unit.INSTANCE;
            }
            case 2: {
                generalSettingsActivity.languageCode = (String) obj;
                generalSettingsActivity.refreshLabels();
                return Unit.INSTANCE;
            }
            default: {
                Integer parsed = StringsKt.toIntOrNull((String) obj);
                generalSettingsActivity.recentlyAddedLimit = parsed != null ? parsed.intValue() : generalSettingsActivity.recentlyAddedLimit;
                generalSettingsActivity.refreshLabels();
                return Unit.INSTANCE;
            }
        }
    }
}
