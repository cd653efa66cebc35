package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.withContext

/**
 * updating is cleared and sources refreshed in finally, on success or failure alike.
 */
suspend fun refreshEpg(activity: EpgSettingsActivity) {
  try {
    val channels = withContext(AppDispatchers.background) {
      refreshEpgCount(activity)
    }
    // The count and timestamp are saved only after the refresh succeeds.
    activity.settings.setEpgLastChannelCount(channels)
    activity.settings.sharedPreferences.edit()
      .putLong("epg_last_updated_millis", System.currentTimeMillis())
      .apply()
    Toast.makeText(activity, activity.getString(R.string.epg_refresh_done, channels), Toast.LENGTH_SHORT).show()
  } catch (e: Exception) {
    Toast.makeText(activity, R.string.epg_refresh_fail, Toast.LENGTH_SHORT).show()
  } finally {
    activity.updating = false
    activity.refreshSources()
  }
}
