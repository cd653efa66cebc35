/*
 * Wraps an Android Message, sends it to its target, then clears the reference and returns itself
 * to the shared MessagePool list. The pool is locked while entries are added and holds at most 50
 * of them.
 */
package app.core;

import android.os.Message;

import java.util.ArrayList;

public final class PooledMessage
{
    public Message message;

    public final void recycle() {
        this.message = null;
        final ArrayList pool = MessagePool.pool;
        synchronized (pool) {
            if (pool.size() < 50) {
                pool.add(this);
            }
        }
    }

    public final void sendAndRecycle() {
        final Message message = this.message;
        message.sendToTarget();
        this.recycle();
    }
}
