/*
 * Binder interface whose DESCRIPTOR is the literal with each '$' replaced by '.'.
 */
package app.core;

import android.os.IInterface;

public interface UnusedAppRestrictions extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');
}
