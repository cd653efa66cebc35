/*
 * Filled once at class load: DIRECT maps to 1, HTTP to 2, and every other ordinal stays 0. A
 * NoSuchFieldError is swallowed, so a missing constant also stays 0.
 */
package app.core;

import java.net.Proxy;

/**
 * Maps {@link Proxy.Type} constants to switch case indexes.
 */
public abstract class ProxyTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Proxy.Type.values().length];
        try {
            mapping[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
