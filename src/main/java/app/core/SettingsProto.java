/*
 * Message type with a title, a subtitle, a repeated items list and a bit field; its RawSchema and
 * default instance are created when the class loads and the instance is registered with the base
 * class.
 */
package app.core;

import app.core.wx1;

public final class SettingsProto extends GeneratedMessageBase {
    private static final SettingsProto DEFAULT_INSTANCE;
    private static final Comparator2 DEFAULT_SCHEMA;
    private int bitField0;
    /**
     * Starts as the shared empty list, so a fresh message holds no items.
     */
    private FieldList items = EmptyFieldList.EMPTY;
    private String subtitle = "";
    private String title = "";

    static {
        DEFAULT_SCHEMA = new RawSchema();
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        GeneratedMessageBase.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageBase generatedMessageBase) {
        // After subtracting one: 0 gives byte 1, 2 a wx1 whose object array ends with
        // TextOption.VERIFIER, 3 a new instance, 4 a MessageDefaultInstance wrapper, 5 the
        // default; other codes give null.
        int method2 = method - 1;
        if (method2 == 0) {
            return (byte) 1;
        }
        if (method2 != 2) {
            if (method2 != 3) {
                if (method2 != 4) {
                    return method2 != 5 ? null : DEFAULT_INSTANCE;
                }
                return new MessageDefaultInstance(DEFAULT_INSTANCE);
            }
            return new SettingsProto();
        }
        return new wx1(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TextOption.VERIFIER});
    }
}
