/*
 * Message type holding an identifier string, a long timestamp and a bit field; its default
 * instance is built and registered with the base class when the class loads.
 */
package app.core;

import app.core.wx1;

public final class TimestampProto extends GeneratedMessageBase {
    private static final TimestampProto DEFAULT_INSTANCE;
    private int bitField;
    private String identifier = "";
    private long timestamp;

    static {
        TimestampProto messageLite = new TimestampProto();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageBase.registerDefaultInstance(TimestampProto.class, messageLite);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageBase messageLite) {
        // After subtracting one, only 0, 2, 3, 4 and 5 pick a branch; 4 wraps the default in
        // MessageDefaultInstance and any other code returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new wx1(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new TimestampProto();
        }
        if (i2 != 4) {
            return i2 != 5 ? null : DEFAULT_INSTANCE;
        }
        return new MessageDefaultInstance(DEFAULT_INSTANCE);
    }
}
