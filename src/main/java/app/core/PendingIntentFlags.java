package app.core;

import android.os.Build;

public abstract class PendingIntentFlags {

    /**
     * Nonzero only on API 31 and later; on older versions OR-ing it in changes nothing.
     */
    public static final int PENDING_INTENT_MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
