/*
 * Static pass-throughs to android.os.LocaleList for the adjusted default list, the default list,
 * and a list built from the given locales.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListHelper {

  public static LocaleList getAdjustedDefault() {
    return LocaleList.getAdjustedDefault();
  }

  public static LocaleList getDefault() {
    return LocaleList.getDefault();
  }

  public static LocaleList of(Locale... localeArr) {
    return new LocaleList(localeArr);
  }
}
