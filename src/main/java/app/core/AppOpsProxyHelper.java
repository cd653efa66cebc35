package app.core;

import android.app.AppOpsManager;
import android.content.Context;

/** Thin wrappers around AppOpsManager proxy-op calls. */
public abstract class AppOpsProxyHelper {

    /**
     * Throws SecurityException on a denied op. The NoThrow variant below returns the mode instead.
     */
    public static int noteProxyOp(AppOpsManager ops, String op, String pkg) { return ops.noteProxyOp(op, pkg); }

    public static int noteProxyOpSafe(AppOpsManager ops, String op, String pkg) { return ops.noteProxyOpNoThrow(op, pkg); }

    /** Looks up a system service by class. */
    public static <T> T getService(Context c, Class<T> cls) { return c.getSystemService(cls); }

    /**
     * Returns null for permissions that have no app op.
     */
    public static String permissionToAppOp(String permission) { return AppOpsManager.permissionToOp(permission); }

}
