@file:JvmName("LocaleHelper")

package app.core

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * Sets the app's language (a BCP 47 tag such as "es") through AppCompat's per-app locales;
 * started activities are recreated when it changes.
 */
fun applyLocale(languageTag: String) {
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
}
