package app.core

import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import com.quarobex.latinchanneltviptvboxOne.SeriesPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.I1Ol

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
        LicenseRequestStore.current.set(LicenseRequest(route.uri, route.headers))

        val media = MediaItem.Builder()
            .setUri(stream.streamUrl)
            .setMimeType(
                when (stream.containerExtension) {
                    PlaylistType.DASH -> MimeTypes.APPLICATION_MPD
                    PlaylistType.M3U8 -> MimeTypes.APPLICATION_M3U8
                },
            )
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(I1Ol.I0)
                    .setLicenseUri(url)
                    .setForceSessionsForAudioAndVideoTracks(true)
                    .build(),
            )
            .build()
        p.setMediaItem(media)
        p.prepare()
        p.setPlayWhenReady(true)
        val player = activity.player
        player.castController.updateStream(stream.streamUrl, activity.title ?: player.currentTitle, 1)
        PendingState.setActive(activity, true, activity.binding.playerView)
        // Only one position save is pending at a time, and it runs 20 seconds after playback is
        // started.
        activity.cancelPendingSave()
        val task = Runnable { activity.savePlaybackPosition() }
        activity.pendingSaveTask = task
        activity.mainHandler.postDelayed(task, 20_000L)
    }

    private suspend fun fetchStreamInfo(seriesId: String?): StreamInfo? = null

    private suspend fun fetchEpisodeUrl(url: String?): ResolvedSource? = null
}
