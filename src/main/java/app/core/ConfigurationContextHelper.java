/*
 * Static bridge that builds a Context from a theme wrapper with the given configuration override
 * applied.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;

public abstract class ConfigurationContextHelper {
    public static Context createConfigurationContext(ThemeContextWrapper contextThemeWrapper, Configuration overrideConfiguration) {
        return contextThemeWrapper.createConfigurationContext(overrideConfiguration);
    }
}
