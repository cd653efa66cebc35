/*
 * A message type with a flags int, a time long and two list fields. Its l2 switch answers numbered
 * operation requests from the base class uw1. A single default instance is built and registered
 * when the class loads.
 */
package app.core;

import app.core.gs1;
import app.core.hx1;
import app.core.uw1;
import app.core.wx1;
import app.core.yw1;

public final class ProtoMessage extends uw1 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int flags_;
    private long time_;
    private yw1 items_ = hx1.l2;
    /**
     * Starts as the same shared list object as items_.
     */
    private yw1 nicks_ = items_;

    static {
        ProtoMessage nyanProtoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = nyanProtoMessage;
        // Registers the default instance with uw1 under this class before any l2 call can ask for
        // it.
        uw1.l1(ProtoMessage.class, nyanProtoMessage);
    }

    @Override
    public final Object l2(int method, uw1 arg) {
        // Operation codes are 1-based: method 1 hits case 0 and returns 1, method 4 builds a fresh
        // instance and method 6 returns the shared default. Unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", ""};
                ProtoMessage nyanProtoMessage = DEFAULT_INSTANCE;
                return new wx1(nyanProtoMessage, "", objArr);
            case 3:
                return new ProtoMessage();
            case 4:
                return new gs1(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
