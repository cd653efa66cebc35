/*
 * A message type with four int fields that follows the same default-instance registration and
 * code-based dispatch as ProtoSettingsMessage.
 */
package app.core;

import app.core.wx1;

public final class ProtoStatusMessage extends GeneratedMessageBase {
    private static final ProtoStatusMessage DEFAULT_INSTANCE;
    private int count;
    private int flags;
    private int status;
    private int value;

    static {
        ProtoStatusMessage msg = new ProtoStatusMessage();
        // The instance is stored before registration so that action values 3, 5 and 6 find it
        // already set.
        DEFAULT_INSTANCE = msg;
        GeneratedMessageBase.registerDefaultInstance(ProtoStatusMessage.class, msg);
    }

    // -----------------------------------------------------------------
    //  Dynamic method dispatch (generated-protobuf boilerplate)
    // -----------------------------------------------------------------
    @Override
    public final Object dynamicMethod(int action, GeneratedMessageBase arg) {
        // Code 1 yields byte 1, 3 a wx1 over the default instance, 4 a fresh message, 5 a
        // MessageDefaultInstance wrapping the default and 6 the default itself. Code 2 and unknown
        // codes yield null.
        switch (action - 1) {
            case 0:
                return (byte) 1;

            case 1:
            default:
                return null;

            case 2:
                return new wx1(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", ""});

            case 3:
                return new ProtoStatusMessage();

            case 4:
                return new MessageDefaultInstance(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
