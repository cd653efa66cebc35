package app.core;

import com.quarobex.latinchanneltviptvboxOne.GeneralSettingsActivity;

public final class SettingsFieldSetter extends FunctionBase implements BinaryOperator {

    public final int fieldIndex;

    public final GeneralSettingsActivity activity;

    public SettingsFieldSetter(GeneralSettingsActivity activity2, int fieldIndex) {
        super(2);
        this.fieldIndex = fieldIndex;
        this.activity = activity2;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        GeneralSettingsActivity generalSettingsActivity = this.activity;
        switch (fieldIndex) {
            case 0: {
                generalSettingsActivity.textSetting = (String) obj;
                generalSettingsActivity.refreshLabels();
                return MediaUtils.EMPTY_RESULT;
            }
            case 1: {
                Integer parsed = IntParser.toIntOrNull((String) obj);
                generalSettingsActivity.numberSetting = parsed != null ? parsed.intValue() : generalSettingsActivity.numberSetting;
                generalSettingsActivity.refreshLabels();
                return MediaUtils.EMPTY_RESULT;
            }
            case 2: {
                generalSettingsActivity.secondTextSetting = (String) obj;
                generalSettingsActivity.refreshLabels();
                return MediaUtils.EMPTY_RESULT;
            }
            default: {
                Integer parsed = IntParser.toIntOrNull((String) obj);
                generalSettingsActivity.recentlyAddedLimit = parsed != null ? parsed.intValue() : generalSettingsActivity.recentlyAddedLimit;
                generalSettingsActivity.refreshLabels();
                return MediaUtils.EMPTY_RESULT;
            }
        }
    }
}
