/*
 * Message type holding a name, an int version and a bit field; its single default instance is
 * built and registered with the base class when the class loads.
 */
package app.core;

import app.core.wx1;

public final class ConfigProto2 extends GeneratedMessageBase {
    private static final ConfigProto2 DEFAULT_INSTANCE;
    private int bitField;
    private String name = "";
    private int version;

    static {
        ConfigProto2 messageLite = new ConfigProto2();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageBase.registerDefaultInstance(ConfigProto2.class, messageLite);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageBase messageLite) {
        // After subtracting one, only 0, 2, 3, 4 and 5 pick a branch; every other code, 1
        // included, returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new wx1(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new ConfigProto2();
        }
        if (i2 != 4) {
            return i2 != 5 ? null : DEFAULT_INSTANCE;
        }
        return new LocalSubscriber(DEFAULT_INSTANCE);
    }
}
