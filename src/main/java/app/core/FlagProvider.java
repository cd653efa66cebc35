/*
 * Supplies a fixed default flags value to callers.
 */
package app.core;

public abstract class FlagProvider {

    public static int getDefaultFlags() {
        return 512;
    }

}
