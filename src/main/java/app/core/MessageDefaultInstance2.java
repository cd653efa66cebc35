/*
 * Message type with three int fields and one default instance, registered with
 * GeneratedMessageBase when the class loads. dynamicMethod answers the base class's requests by
 * index.
 */
package app.core;

public final class MessageDefaultInstance2 extends GeneratedMessageBase {
    private static final MessageDefaultInstance2 DEFAULT_INSTANCE;
    private int pageSize_;
    private int stateCount_;
    private int version_;

    static {
        MessageDefaultInstance2 messageDefaultInstance2 = new MessageDefaultInstance2();
        DEFAULT_INSTANCE = messageDefaultInstance2;
        GeneratedMessageBase.registerDefaultInstance(MessageDefaultInstance2.class, messageDefaultInstance2);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase message) {
        // The index is shifted by one: 1 returns byte 1, 3 the message info, 4 a new instance, 5 a
        // MessageDefaultInstance over the default, and 6 the default itself. 2 and any other index
        // return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", IptvApi.twentySecondInstance, ""});
            case 3:
                return new MessageDefaultInstance2();
            case 4:
                return new MessageDefaultInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
