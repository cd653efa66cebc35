/*
 * Runs an endless loop that sleeps for the time computed by nextDelay, then refreshes catalog data
 * through CatalogSync when an automation is due. Both steps read the same settings keys and the
 * same last-update times, so the sleep length and the isDue checks agree on when each job is due.
 * A channels refresh reloads movies, series and TV, while an EPG-only refresh reloads just TV.
 * Cancelling the scope ends the loop, since delay is cancellable.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONObject

class AutomationWorker(private val appContext: Context) {
    suspend fun run(scope: CoroutineScope) {
        // The delay comes before the checks, so even a never-updated catalog waits at least the
        // first nextDelay result before loading.
        while (scope.isActive) {
            delay(nextDelay())
            val prefs = appContext.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE)
            val channelsDue = prefs.getBoolean("automation_channels", true) &&
                isDue(CatalogSync.getOldestUpdate(appContext), prefs.getInt("automation_channels_days", 2))
            val epgDue = prefs.getBoolean("automation_epg", true) &&
                isDue(prefs.getLong("epg_last_updated_millis", 0L), prefs.getInt("automation_epg_days", 1))
            // Channels take precedence because their branch already calls loadTv, and the else
            // keeps TV from loading twice in one pass.
            if (channelsDue) {
                // Each load is wrapped on its own, so a failing load neither skips the others nor
                // ends the loop.
                runCatching { CatalogSync.loadMovies(appContext, true) }
                runCatching { CatalogSync.loadSeries(appContext, true) }
                runCatching { CatalogSync.loadTv(appContext, true) }
            } else if (epgDue) {
                runCatching { CatalogSync.loadTv(appContext, true) }
            }
        }
    }

    /**
     * A last update of zero or less is always due, and days is clamped to 1..7, so days = 2 needs
     * 172,800,000 ms to pass.
     */
    private fun isDue(lastUpdate: Long, days: Int): Boolean =
        lastUpdate <= 0L || System.currentTimeMillis() - lastUpdate >= days.coerceIn(1, 7) * 24 * 60 * 60 * 1000L

    // Time until the earliest enabled automation is due; ten minutes while no session is configured.
    private fun nextDelay(): Long {
        val session = appContext.getSharedPreferences("latinchannel_session", Context.MODE_PRIVATE)
        // Malformed user_info JSON falls back to false through getOrDefault, so it counts as
        // unconfigured.
        val configured = runCatching { JSONObject(session.getString("user_info", "{}") ?: "{}").optInt("auth") == 1 &&
            !session.getString("server_url", null).isNullOrBlank() }.getOrDefault(false)
        if (!configured) return 10 * 60 * 1000L
        val prefs = appContext.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val candidates = mutableListOf<Long>()
        if (prefs.getBoolean("automation_channels", true)) {
            val last = CatalogSync.getOldestUpdate(appContext)
            val interval = prefs.getInt("automation_channels_days", 2).coerceIn(1, 7) * 24 * 60 * 60 * 1000L
            // For example, a 2-day interval last met 47 hours ago leaves 3,600,000 ms, and an
            // overdue time gives a negative value that is clamped up to 5,000 ms.
            candidates += if (last <= 0L) 5_000L else (interval - (now - last)).coerceIn(5_000L, interval)
        }
        if (prefs.getBoolean("automation_epg", true)) {
            val last = prefs.getLong("epg_last_updated_millis", 0L)
            val interval = prefs.getInt("automation_epg_days", 1).coerceIn(1, 7) * 24 * 60 * 60 * 1000L
            candidates += if (last <= 0L) 5_000L else (interval - (now - last)).coerceIn(5_000L, interval)
        }
        // With both automations disabled the loop wakes once a day.
        return candidates.minOrNull() ?: 24 * 60 * 60 * 1000L
    }
}
