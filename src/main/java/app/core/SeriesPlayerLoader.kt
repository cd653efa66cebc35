package app.core

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import com.quarobex.latinchanneltviptvboxOne.SeriesPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SeriesPlayerLoader(
    private val activity: SeriesPlayerActivity,
    private val url: String?,
    private val seriesId: String?,
) {
    suspend fun load() {
        // When no stream info is obtained, fall back to the activity's own playback path and skip
        // the DRM setup.
        val stream = withContext(Dispatchers.IO) { fetchStreamInfo(seriesId) } ?: run {
            activity.startPlayback()
            return
        }
        val route = withContext(Dispatchers.IO) { fetchEpisodeUrl(url) } ?: run {
            activity.startPlayback()
            return
        }
        // Without a player there is nothing to load into, so return before loadState or the
        // license request is touched.
        val p = activity.mediaPlayer ?: return
        activity.loadState = 1
        // The license request is stored before setMediaItem and prepare, so it is in place before
        // preparation starts.
        LicenseRequestStore.current.set(route)

        val media = MediaItem.Builder()
            .setUri(stream.url)
            .setMimeType(if (stream.type == 1) MimeTypes.APPLICATION_MPD else MimeTypes.APPLICATION_M3U8)
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.CLEARKEY_UUID)
                    .setLicenseUri(url)
                    .setForceSessionsForAudioAndVideoTracks(true)
                    .build(),
            )
            .build()
        p.setMediaItem(media, activity.startPositionMs)
        p.prepare()
        p.setPlayWhenReady(true)
        val player = activity.player
        player.castController.updateStream(stream.url, activity.episodeTitle ?: player.currentTitle, 1)
        PendingState.setActive(activity, true, activity.binding.playerView)
        // Only one fallback check is pending at a time: 20 seconds after the DASH stream is
        // started, a stream that is still not playing switches to the direct URL (ActionRunnable 26).
        activity.cancelPendingSave()
        val task = ActionRunnable(26, activity)
        activity.pendingSaveTask = task
        activity.mainHandler.postDelayed(task, 20_000L)
    }

    /** The manifest behind the DASH URL (type 1 DASH, 2 HLS), or null when it cannot be read. */
    private suspend fun fetchStreamInfo(seriesId: String?): AdaptiveManifest? =
        runCatching { CommonUtils.parseAdaptiveManifest(seriesId) }.getOrNull()

    /** The ClearKey licence of the episode, or null when the licence URL gives none. */
    private suspend fun fetchEpisodeUrl(url: String?): KeyLicense? =
        runCatching { CommonUtils.buildClearKeyLicense(url) }.getOrNull()
}
