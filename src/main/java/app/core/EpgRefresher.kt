package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * updating is cleared and sources refreshed in finally, on success or failure alike.
 */
suspend fun refreshEpg(activity: EpgSettingsActivity) {
  try {
    val channels = withContext(Dispatchers.IO) {
      refreshEpgCount(activity)
    }
    // The count and timestamp are saved only after the refresh succeeds.
    activity.settings.setEpgLastChannelCount(channels)
    activity.settings.prefs.edit()
      .putLong("epg_last_updated_millis", System.currentTimeMillis())
      .apply()
    Toast.makeText(activity, activity.getString(R.string.epg_refresh_done, channels), Toast.LENGTH_SHORT).show()
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    Toast.makeText(activity, R.string.epg_refresh_fail, Toast.LENGTH_SHORT).show()
  } finally {
    activity.updating = false
    activity.refreshSources()
  }
}

/**
 * Downloads the server's XMLTV guide and every custom source, merges their programmes per channel
 * and returns how many channels have programmes. A custom source that fails is left out; a server
 * guide that fails fails the refresh.
 */
fun refreshEpgCount(activity: EpgSettingsActivity): Int {
  val merged = LinkedHashMap<String, MutableList<ProgramEntry>>()
  EpgSettingsActivity.mergeLists(merged, DataUtils.parseGroups(IptvApi.fetchUrlText(15000, 90000, activity.buildXmltvUrl())))
  for (url in activity.settings.getEpgExtraSources()) {
    runCatching { DataUtils.parseGroups(IptvApi.fetchUrlText(15000, 90000, url as String)) }
      .onSuccess { EpgSettingsActivity.mergeLists(merged, it) }
  }
  return merged.count { it.value.isNotEmpty() }
}
