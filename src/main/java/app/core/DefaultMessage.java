/*
 * Message type with one shared default instance, which is created and registered with
 * GeneratedMessageBase when the class loads. dispatchMethod answers numbered requests: 1 returns
 * byte 1, 3 returns a RawMessageInfo over the default instance, 4 returns a new empty instance, 5
 * returns a LocalSubscriber bound to the default, and 6 returns the default itself. Any other
 * number, including 2, returns null.
 */
package app.core;

public final class DefaultMessage extends GeneratedMessageBase {
    private static final DefaultMessage DEFAULT_INSTANCE;
    private boolean enabled_;
    private boolean ready_;
    private long startTimeMs_;
    private long deadlineMs_;
    private int flags_;

    @Override
    public final Object dispatchMethod(int method, GeneratedMessageBase other) {
        switch (method - 1) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new DefaultMessage();
            }
            case 4: {
                return new LocalSubscriber(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    static {
        DEFAULT_INSTANCE = new DefaultMessage();
        GeneratedMessageBase.registerDefaultInstance(DefaultMessage.class, DEFAULT_INSTANCE);
    }
}
