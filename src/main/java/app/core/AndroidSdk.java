/*
 * Reads the platform API level once, by reflection, when the class loads, so the class also loads
 * off Android. SDK_INT is null when the lookup throws, yields a non-Integer, or is not positive.
 */
package app.core;

public abstract class AndroidSdk {
    public static final Integer SDK_INT;

    static {
        Integer sdkIntOrNull = null;
        Integer num = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                num = (Integer) value;
            }
        } catch (Throwable th) {
        }
        if (num != null && num.intValue() > 0) {
            sdkIntOrNull = num;
        }
        SDK_INT = sdkIntOrNull;
    }
}
