/*
 * Wraps AppOpsManager calls: fetching the manager from a Context, checking an operation without
 * throwing, and reading the Context's op package name.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;

/** Thin wrappers around AppOpsManager calls. */
public abstract class AppOpsHelper {

    public static AppOpsManager getAppOpsManager(Context c) { return c.getSystemService(AppOpsManager.class); }

    public static int checkOp(AppOpsManager ops, String op, int uid, String pkg) {
        // A missing manager is reported as MODE_IGNORED instead of failing the check.
        if (ops == null) return AppOpsManager.MODE_IGNORED;
        return ops.checkOpNoThrow(op, uid, pkg);
    }

    public static String getOpPackageName(Context c) { return c.getOpPackageName(); }

}
