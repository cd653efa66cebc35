/*
 * Static helpers that move locales between an Android Configuration and a LocaleListCompat, using
 * the platform LocaleList that the compat object wraps.
 */
package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationCompat
{
    public static void setLocales(final Configuration configuration, final LocaleListCompat localeListCompat) {
        configuration.setLocales(localeListCompat.impl.localeList);
    }

    public static LocaleList getLocales(final Configuration configuration) {
        return configuration.getLocales();
    }
}
