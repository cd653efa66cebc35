/*
 * Fetches trailer info on the IO dispatcher. If the dialog is still showing and both a URL and a
 * player view exist, it builds a new ExoPlayer for that URL and starts playback in the view. The
 * end of playback or a playback error dismisses the dialog, and a missing URL or view dismisses it
 * at once.
 */
package app.core

import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the trailer and plays it in the dialog; dismisses the dialog when there is nothing to play.
internal suspend fun TrailerDialog.startTrailer() {
    val trailer = withContext(Dispatchers.IO) {
        fetchTrailerInfo()
    }
    // The dialog may have closed during the fetch; returning here creates no player for it.
    if (!isShowing) {
        return
    }
    val trailerUrl = trailer.url
    if (trailerUrl != null && !trailerUrl.isBlank()) {
        val view = playerView
        if (view != null) {
            view.visibility = View.VISIBLE
            view.bringToFront()
            // A null or blank clientInfo falls back to PlayerApiClient.defaultUserAgent for the
            // HTTP requests.
            val userAgent = if (trailer.clientInfo.isNullOrBlank()) PlayerApiClient.defaultUserAgent else trailer.clientInfo
            // Any earlier player is released before exoPlayer is replaced.
            releasePlayer()
            // Redirects between http and https are followed; connecting may take up to 15 s and
            // each read up to 30 s.
            val dataSourceFactory = DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                    .setAllowCrossProtocolRedirects(true)
                    .setConnectTimeoutMs(15000)
                    .setReadTimeoutMs(30000)
            val player = ExoPlayer.Builder(activityContext)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                    .build()
            exoPlayer = player
            view.player = player
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_ENDED) {
                        playerView?.post { dismissSafely() }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    playerView?.post { dismissSafely() }
                }
            })
            player.setMediaItem(MediaItem.fromUri(trailerUrl))
            player.prepare()
            player.playWhenReady = true
            // Returning skips the dismissal below, which covers every case without a usable URL or
            // view.
            return
        }
    }
    dismissSafely()
}
