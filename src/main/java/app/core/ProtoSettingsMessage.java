/*
 * A message type with two int fields and a presence bit mask. The static block creates and
 * registers the shared default instance, which newBuilder and dynamicMethod hand out or build
 * from.
 */
package app.core;

import app.core.wx1;

public final class ProtoSettingsMessage extends GeneratedMessageBase {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int mode_;
    private int value_;

    // --- Factory Methods ---
    public static ProtoSettingsBuilder newBuilder() {
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValue(ProtoSettingsMessage msg, int val) {
        // Bit 2 of bitField0 records that value_ has been set.
        msg.bitField0 |= 2;
        msg.value_ = val;
    }

    public static void setMode(ProtoSettingsMessage msg, int val) {
        // The mode is stored one lower than the value passed, so setMode(msg, 3) keeps 2. Bit 1
        // marks it as set.
        msg.mode_ = val - 1;
        msg.bitField0 |= 1;
    }

    // --- Protobuf Dispatch ---
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageBase args) {
        // Codes are shifted down by one. Code 1 gives byte 1, 3 a wx1 built from the default
        // instance, 4 a new message, 5 a builder and 6 the default instance. Code 2 or any other
        // code gives null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                return new wx1(DEFAULT_INSTANCE, "", new Object[]{"", "", TextOption.VERIFIER, ""});
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ProtoSettingsMessage protoSettingsMessage = new ProtoSettingsMessage();
        // DEFAULT_INSTANCE is assigned before registration, and newBuilder relies on it being
        // non-null once the class is loaded.
        DEFAULT_INSTANCE = protoSettingsMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoSettingsMessage.class, protoSettingsMessage);
    }
}
