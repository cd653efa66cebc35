package app.core;

// Maps the ordinals of a two-constant enum to switch case labels.
public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Index is the enum ordinal and the value is the case label; unset entries stay 0,
        // matching no case.
        int[] mapping = new int[EnumValues.valuesOf(2).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
