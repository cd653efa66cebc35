package com.quarobex.latinchanneltviptvboxOne

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.core.ActionRunnable
import app.core.AppPrefs
import app.core.MoviePlaybackStarter
import app.core.MoviePlayerAction
import app.core.MoviePlayerController
import app.core.MoviePlayerInfoLoader
import app.core.MovieRequest
import app.core.PendingState
import app.core.PlayerFactory
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Plays one film. It first tries the DASH stream with its ClearKey license and falls back to the
 * direct file {server}/movie/U/P/ID.ext. Playback starts at start_position_ms (or the saved
 * position) unless restart is set; the position is saved every 30 s while playing, on pause, stop
 * and destroy, and dropped when the film ends.
 */
class MoviePlayerActivity : LatinChannelActivity() {

    lateinit var binding: ActivityMoviePlayerBinding
    lateinit var playerController: MoviePlayerController
    lateinit var progressStore: AppPrefs
    lateinit var movieInfoFetcher: MovieRequest

    @JvmField var player: ExoPlayer? = null
    @JvmField var hideRunnable: Runnable? = null
    @JvmField var fallbackTask: ActionRunnable? = null

    @JvmField var movieId: String = ""
    @JvmField var streamId: String = ""
    @JvmField var containerExtension: String = "mp4"
    @JvmField var title: String = ""
    @JvmField var plot: String = ""
    @JvmField var posterUrl: String? = null
    @JvmField var currentTitle: String? = null
    @JvmField var startPositionMs: Long = 0L

    /** 0 while starting, 1 once the DASH stream is set on the player, 2 on the direct file. */
    @JvmField var playbackState: Int = 0
    /** Set once the direct file has been started in place of the DASH stream. */
    @JvmField var streamStarted: Boolean = false
    @JvmField var useDirectUrl: Boolean = false
    /** Time in ms of the last periodic save (MoviePlayerAction 0). */
    @JvmField var resumeCount: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressStore = AppPrefs(this, 1)
        movieInfoFetcher = MovieRequest(AppPrefs(this as Context, 3))

        movieId = intent.getStringExtra("movie_id").orEmpty()
        streamId = movieId
        containerExtension = intent.getStringExtra("container_extension")
            ?.takeUnless { it.isBlank() } ?: "mp4"
        title = intent.getStringExtra("title").orEmpty()
        plot = intent.getStringExtra("plot").orEmpty()
        posterUrl = intent.getStringExtra("poster")
        // A restart begins at 0; otherwise the position sent by the detail screen wins over the
        // stored one.
        startPositionMs = if (intent.getBooleanExtra("restart", false)) 0L
            else intent.getLongExtra("start_position_ms", progressStore.getPlaybackPosition(movieId))
        if (movieId.isBlank()) {
            finish()
            return
        }
        currentTitle = title

        binding = ActivityMoviePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A film has no previous or next item: those buttons stay hidden, so their actions are empty.
        playerController = MoviePlayerController(
            this,
            binding,
            MoviePlayerAction(this, 0),
            MoviePlayerAction(this, 1),
            {},
            {},
        )
        val exoPlayer = PlayerFactory.createPlayer(this)
        player = exoPlayer
        playerController.bindPlayer(exoPlayer, title, plot)

        startDashPlayback()
        lifecycleScope.launch { MoviePlayerInfoLoader(this@MoviePlayerActivity).load() }
    }

    /**
     * The manifest and the license share credentials and id, e.g. .../movie_dash/u/p/123.mpd and
     * .../license/u/p/123. If the stream has not started after 15 s, ActionRunnable 16 switches to
     * the direct file.
     */
    fun startDashPlayback() {
        useDirectUrl = false
        val account = movieInfoFetcher.credentials
        val base = account.serverUrl() + "/"
        val auth = account.username() + "/" + account.password() + "/" + streamId
        val streamUrl = base + "movie_dash/" + auth + ".mpd"
        val licenseUrl = base + "license/" + auth
        lifecycleScope.launch { MoviePlaybackStarter(this@MoviePlayerActivity, licenseUrl, streamUrl).start() }
        val fallback = ActionRunnable(16, this)
        fallbackTask = fallback
        handler.postDelayed(fallback, 15_000L)
    }

    /** Plays the direct file {server}/movie/U/P/ID.ext from startPositionMs. */
    fun startPlayback() {
        val exoPlayer = player ?: return
        useDirectUrl = true
        playbackState = 2
        val account = movieInfoFetcher.credentials
        val url = account.serverUrl() + "/movie/" + account.username() + "/" + account.password() + "/" +
            streamId + "." + containerExtension
        exoPlayer.setMediaItem(MediaItem.fromUri(url), startPositionMs)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        playerController.castController.updateStream(url, currentTitle ?: playerController.currentTitle, 1)
        PendingState.setPlaybackActive(this, true, binding.playerFrame)
    }

    /**
     * Shows the stream state in the debug line. Called when the DASH stream could not be set up:
     * if nothing has started yet, the direct file is played instead.
     */
    fun refreshStats() {
        binding.streamDebugLog.text = (if (useDirectUrl) "direct" else "dash") +
            " state=" + playbackState + " started=" + streamStarted
        if (playbackState != 1 && !streamStarted) {
            streamStarted = true
            startPlayback()
        }
    }

    /** Stores {position, duration, timestamp} under the film id in movies_playback_progress. */
    fun saveProgress() {
        val exoPlayer = player ?: return
        val position = exoPlayer.currentPosition
        val duration = exoPlayer.duration
        // Nothing is saved before the player reports a positive duration and position.
        if (position <= 0L || duration <= 0L) return
        val progress = progressStore.getPlaybackProgressJson()
        progress.put(
            movieId,
            JSONObject().put("position", position).put("duration", duration).put("timestamp", System.currentTimeMillis()),
        )
        progressStore.prefs.edit().putString("movies_playback_progress", progress.toString()).apply()
    }

    fun cancelScheduledHide() {
        hideRunnable?.let(handler::removeCallbacks)
        hideRunnable = null
    }

    fun hidePlayerUi() {
        hideRunnable = null
        playerController.hideControls(false)
    }

    /** Title and plot into the player's title bar and info overlay. */
    fun updateInfoOverlay() {
        val shown = title.ifBlank { getString(R.string.nav_movies) }
        currentTitle = title
        playerController.currentTitle = title
        binding.vodTitle.text = shown
        binding.vodInfoTitle.text = shown
        binding.vodInfoPlot.text = plot
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (::playerController.isInitialized && playerController.handleKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onPause() {
        saveProgress()
        super.onPause()
    }

    override fun onStop() {
        saveProgress()
        // In picture-in-picture playback continues.
        if (::binding.isInitialized && !isInPictureInPictureMode) {
            player?.playWhenReady = false
            PendingState.setPlaybackActive(this, false, binding.playerFrame)
        }
        super.onStop()
    }

    override fun onDestroy() {
        fallbackTask?.let(handler::removeCallbacks)
        cancelScheduledHide()
        saveProgress()
        if (::playerController.isInitialized) {
            playerController.release()
        }
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (::playerController.isInitialized) {
            playerController.setPlaybackHidden(isInPictureInPictureMode)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (::binding.isInitialized) {
            PendingState.handleUserLeaveHint(this, player, binding.playerFrame)
        }
    }
}
