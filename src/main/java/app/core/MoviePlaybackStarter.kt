package app.core

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import com.quarobex.latinchanneltviptvboxOne.MoviePlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts DRM playback of one movie in the given activity.
 */
class MoviePlaybackStarter(
  private val activity: MoviePlayerActivity,
  private val url: String?,
  private val streamId: String?,
) {
  /**
   * If either fetch returns null, stats are refreshed and the player is never touched. A missing
   * player ends the call silently after both fetches.
   */
  suspend fun start() {
    val streamInfo = fetchStreamInfo(streamId)
    if (streamInfo == null) {
      activity.refreshStats()
      return
    }

    val fetched = fetchPlaybackResponse(url)
    if (fetched == null) {
      activity.refreshStats()
      return
    }

    val player = activity.player ?: return
    activity.playbackState = 1
    // The fetched license is stored before the media item is set and prepared.
    StreamSession.current.set(fetched)

    val mimeType =
      when (streamInfo.format) {
        StreamFormat.DASH -> "application/dash+xml"
        StreamFormat.HLS -> "application/x-mpegURL"
      }

    // The same URL that served the fetched response is used as the DRM license URI.
    val mediaItem =
      MediaItem.Builder()
        .setUri(streamInfo.url)
        .setMimeType(mimeType)
        .setDrmConfiguration(
          MediaItem.DrmConfiguration.Builder(C.CLEARKEY_UUID)
            .setLicenseUri(url)
            .setForceSessionsForAudioAndVideoTracks(true)
            .build(),
        )
        .build()

    // Starts at the resume position the activity was given (0 on a restart).
    player.setMediaItem(mediaItem, activity.startPositionMs)
    player.prepare()
    player.playWhenReady = true

    val playerController = activity.playerController
    playerController.castController.updateStream(
      streamInfo.url,
      activity.currentTitle ?: playerController.currentTitle,
      1,
    )
    PendingState.setPlaybackActive(activity, true, activity.binding.playerFrame)
    // Any earlier pending hide is cancelled first, so only one is queued. The UI hides after 45
    // seconds.
    activity.cancelScheduledHide()
    val hideRunnable = Runnable { activity.hidePlayerUi() }
    activity.hideRunnable = hideRunnable
    activity.handler.postDelayed(hideRunnable, 45000L)
  }

  // streamId is the manifest URL; a manifest that cannot be read gives null.
  private suspend fun fetchStreamInfo(streamId: String?): AdaptiveManifest? =
    withContext(Dispatchers.IO) { runCatching { CommonUtils.parseAdaptiveManifest(streamId) }.getOrNull() }

  // The ClearKey license of the license URL, or null when it cannot be had.
  private suspend fun fetchPlaybackResponse(url: String?): KeyLicense? =
    withContext(Dispatchers.IO) { runCatching { CommonUtils.buildClearKeyLicense(url) }.getOrNull() }
}
