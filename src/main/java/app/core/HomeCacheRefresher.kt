/*
 * Runs until its scope is cancelled, each time waiting and then force-refreshing the home content
 * cache. Each wait is timed so the refresh lands about ten minutes after the cache was last
 * written. The wait is a full ten minutes when logged out, or when the cache belongs to another
 * account or language.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.Locale

internal suspend fun CoroutineScope.refreshHomeCachePeriodically(context: Context) {
        while (isActive) {
            val prefs = AppPrefs(context, 3)
            val delayMs = if (!prefs.isLoggedIn()) {
                600000L
            } else {
                val accountKey = buildString {
                    append(prefs.getServerUrl().orEmpty().trim().lowercase(Locale.ROOT))
                    append("|")
                    append(prefs.getUsername().trim().lowercase(Locale.ROOT))
                }
                val appContext = context.applicationContext
                val cache = appContext.getSharedPreferences(
                    "latinchannel_home_cache",
                    Context.MODE_PRIVATE
                )
                // Accounts are compared on the trimmed, lowercased server URL and username, so
                // differences in case or spacing do not count as another account.
                val sameAccount = cache.getString("account_key", null) == accountKey
                val updatedAt = if (sameAccount && cache.getString("language", null) == AppPrefs(appContext, 0).getLanguage()) {
                    cache.getLong("updated_at", 0L)
                } else {
                    0L
                }
                // Example: a cache written 4 minutes ago gives 600000 - 240000 = 360000 ms. One
                // written 12 minutes ago gives a negative value, which is raised to 5000 ms.
                if (updatedAt <= 0L) {
                    600000L
                } else {
                    (600000L - (System.currentTimeMillis() - updatedAt))
                        .coerceIn(5000L, 600000L)
                }
            }

            delay(delayMs)
            // A failed refresh is ignored, and the loop goes on to the next wait.
            runCatching {
                ContentRepository.fetchWithCache(context, forceRefresh = true)
            }
        }
}
