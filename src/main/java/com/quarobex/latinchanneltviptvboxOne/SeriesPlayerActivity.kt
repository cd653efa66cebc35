/*
 * Plays one series episode full screen and lets the viewer step through the rest of the season.
 * onCreate reads the episode from the intent, falling back to the stored resume position. It then
 * builds a MoviePlayerController around an ExoPlayer session, starts DASH playback and launches
 * SeriesEpisodeLoader in the lifecycle scope. playEpisode, updateNavButtons and playNextEpisode
 * keep the controller's previous/next buttons and its queued next-episode action in step with
 * currentIndex. saveProgress writes to historyStore on pause, stop and destroy, and before each
 * episode switch, so the fields describing the current episode must not change before that save.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding
import app.core.ActionRunnable
import app.core.AppPrefs
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.core.Episode
import app.core.EpisodeProgress
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.core.MovieRequest
import app.core.MoviePlayerController
import app.core.PendingState
import app.core.PlayerActionCallback
import app.core.EpisodePlaybackListener
import app.core.PlayerFactory
import app.core.SeriesEpisodeLoader
import app.core.SeriesPlayerLoader
import app.core.ViewFinder

class SeriesPlayerActivity : LatinChannelActivity() {

    lateinit var binding: ActivityMoviePlayerBinding
    lateinit var player: MoviePlayerController
    lateinit var progressStore: AppPrefs
    lateinit var historyStore: AppPrefs
    lateinit var streamUrlBuilder: MovieRequest
    var mediaPlayer: ExoPlayer? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runnable posted on mainHandler, if any; cancelPendingSave removes it from the handler and
     * clears this field.
     */
    var pendingSaveTask: ActionRunnable? = null

    var seriesId: String = ""
    var season: Int = 1
    var episodeNum: Int = 1
    var episodeId: String = ""
    /**
     * Falls back to mp4 whenever the intent or the episode gives a blank extension; read only when
     * the direct-file URL is built.
     */
    var containerExtension: String = "mp4"
    /**
     * Where playback of the current episode starts, in ms; playEpisode resets it to 0.
     */
    var startPositionMs: Long = 0L
    var lastSavedPositionMs: Long = 0L
    var useDirectUrl: Boolean = false
    var playbackMode: Int = 1
    /** 1 once the DASH stream is set on the player (ActionRunnable 26 then watches it). */
    var loadState: Int = 0
    var posterUrl: String? = null
    var episodeTitle: String = ""
    var plot: String = ""
    var episodes: List<Episode> = emptyList()
    /**
     * Position of the current episode in episodes, or -1 while it is not known; at -1 both
     * navigation buttons are hidden.
     */
    var currentIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressStore = AppPrefs(this as Context, 3)
        historyStore = AppPrefs(this, 2)
        streamUrlBuilder = MovieRequest(progressStore)

        seriesId = intent.getStringExtra("series_id") ?: ""
        season = intent.getIntExtra("season", 1)
        episodeNum = intent.getIntExtra("episode_num", 1)
        episodeId = intent.getStringExtra("episode_id") ?: ""
        containerExtension = intent.getStringExtra("container_extension")
            ?.takeUnless { it.isBlank() } ?: "mp4"
        episodeTitle = intent.getStringExtra("title") ?: ""
        plot = intent.getStringExtra("plot") ?: ""
        posterUrl = intent.getStringExtra("poster")
        // An explicit start_position_ms extra wins; otherwise the stored resume point for this
        // season, episode and series is used.
        startPositionMs = intent.getLongExtra(
            "start_position_ms",
            historyStore.getResumePosition(season, episodeNum, seriesId)
        )

        // Both ids are needed to build stream URLs and to store progress, so the activity closes
        // before any view or player is created.
        if (seriesId.isBlank() || episodeId.isBlank()) {
            finish()
            return
        }

        if (episodeTitle.isBlank()) {
            // Gives just the "T<season> E<episode>" prefix, for example "T1 E1" with the default
            // extras.
            episodeTitle = formatEpisodeTitle(season, episodeNum, "")
        }

        binding = ActivityMoviePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemBars()

        player = MoviePlayerController(
            this,
            binding,
            PlayerActionCallback(this, 0),
            PlayerActionCallback(this, 1),
            PlayerActionCallback(this, 2),
            PlayerActionCallback(this, 3),
        )

        val session = PlayerFactory.createPlayer(this)
        session.addListener(EpisodePlaybackListener(this))
        player.bindPlayer(session, episodeTitle, plot)

        // Builds the manifest and license URLs for the current episodeId and hands them to
        // SeriesPlayerLoader.
        startDashPlayback()
        mediaPlayer = session
        // Runs in the lifecycle scope, so the load is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { SeriesEpisodeLoader(this@SeriesPlayerActivity).load() }
    }

    /**
     * Matches by id first and then by season and episode number, so an entry with a different id
     * still resolves; returns -1 when neither matches, including on an empty list.
     */
    fun indexOfEpisode(season: Int, episodeNum: Int, episodeId: String): Int {
        var idx = episodes.indexOfFirst { it.id == episodeId }
        if (idx < 0) idx = episodes.indexOfFirst { it.season == season && it.episodeNum == episodeNum }
        return idx
    }

    fun updateNavButtons() {
        val hasPrev = currentIndex > 0
        // With 5 episodes lastIndex is 4: index 0 shows only next, index 4 only previous, and -1
        // shows neither.
        val hasNext = currentIndex in 0..<episodes.lastIndex
        player.setSeekButtonsVisible(hasPrev, hasNext)
    }

    /**
     * Queues rather than plays: it gives the controller a label, a poster and a lambda calling
     * playEpisode. When no later episode exists, it clears the action with nulls.
     */
    fun playNextEpisode() {
        val next = episodes.getOrNull(currentIndex + 1)
        if (next == null) {
            player.setPendingAction(null, null, null, null)
            return
        }
        val nextLabel = formatEpisodeTitle(next.season, next.episodeNum, next.title)
        player.setPendingAction(nextLabel, next.poster, { playEpisode(next) }, PlayerActionCallback(this, 4))
    }

    fun playEpisode(episode: Episode) {
        // Must come first, because saveProgress reads season and episodeNum, which are overwritten
        // below; moved later, it would file the old position under the new episode.
        saveProgress()
        player.closeRequested = true
        player.actionPending = false
        player.cancelPendingAction()

        season = episode.season
        episodeNum = episode.episodeNum
        episodeId = episode.id
        containerExtension = episode.containerExtension.takeUnless { it.isBlank() } ?: "mp4"
        episodeTitle = formatEpisodeTitle(season, episodeNum, episode.title)
        plot = episode.plot
        // Keeps the previous poster when the new episode has none.
        posterUrl = episode.poster ?: posterUrl
        val idx = indexOfEpisode(season, episodeNum, episodeId)
        // If the episode is not in the list, currentIndex keeps its old value.
        if (idx >= 0) currentIndex = idx
        // A newly chosen episode always starts from the beginning, not from its stored resume
        // point.
        startPositionMs = 0L

        player.autoTrackSelected = false
        player.currentTitle = episodeTitle
        val playerBinding = player.binding
        playerBinding.vodTitle.text =
            if (episodeTitle.isBlank()) player.activity.getString(R.string.nav_movies) else episodeTitle
        playerBinding.vodInfoTitle.text = playerBinding.vodTitle.text
        playerBinding.vodInfoPlot.text = plot
        player.cancelPendingAction()
        player.actionPending = false

        // For example 1500 seconds gives 1_500_000 ms; an unknown or zero duration gives 0.
        val durationMs = if (episode.durationSecs > 0) episode.durationSecs * 1000L else 0L
        player.fallbackDurationMs = if (durationMs >= 0L) durationMs else 0L

        // Buttons and the queued next action are refreshed from the new currentIndex before the
        // new stream is requested.
        updateNavButtons()
        playNextEpisode()
        startDashPlayback()
    }

    /**
     * Nothing is saved until the player reports both a positive duration and a positive position.
     */
    fun saveProgress() {
        val session = mediaPlayer ?: return
        if (session.duration <= 0L || session.currentPosition <= 0L) return
        // The last 30 seconds count as watched to the end.
        if (session.currentPosition >= session.duration - 30_000L) {
            historyStore.saveProgressAndReportIfFinished(
                seriesId,
                EpisodeProgress(season, episodeNum, 100, 0L, System.currentTimeMillis())
            )
            return
        }
        val position = session.currentPosition
        val duration = session.duration
        // Integer math: 900_000 of 2_700_000 ms gives 33, while 2_500_000 gives 92, which the
        // branch below records as finished.
        val progressPercent = if (duration > 0L) {
            (position * 100 / duration).toInt().coerceIn(0, 100)
        } else 0
        // From 90 percent on, the episode is stored as 100 with a zero resume position, the same
        // as in the last-30-seconds case.
        if (progressPercent >= 90) {
            historyStore.saveProgressAndReportIfFinished(
                seriesId,
                EpisodeProgress(season, episodeNum, 100, 0L, System.currentTimeMillis())
            )
        } else {
            historyStore.saveProgressAndReportIfFinished(
                seriesId,
                EpisodeProgress(
                    season,
                    episodeNum,
                    progressPercent,
                    position.coerceAtLeast(0L),
                    System.currentTimeMillis()
                )
            )
        }
    }

    fun cancelPendingSave() {
        pendingSaveTask?.let(mainHandler::removeCallbacks)
        pendingSaveTask = null
    }

    /**
     * Plays the episode as a single file instead of DASH. It marks direct-URL mode, drops any
     * pending save and the cached player, then loads server/series/user/password/id.ext from
     * startPositionMs and passes the same URL to the cast controller.
     */
    fun startPlayback() {
        val session = mediaPlayer ?: return
        useDirectUrl = true
        cancelPendingSave()
        playbackMode = 2
        PlayerFactory.cachedPlayer.set(null)
        // A leading dot is removed, so ".mkv" and "mkv" both give "mkv".
        val extension = (if (containerExtension.isBlank()) "mp4" else containerExtension).trimStart('.')
        val account = streamUrlBuilder.credentials
        val directStreamUrl = account.serverUrl() + "/series/" + account.username() + "/" +
            account.password() + "/" + episodeId + "." + extension
        val mediaItem = MediaItem.fromUri(directStreamUrl)
        session.setMediaItem(mediaItem, startPositionMs)
        session.prepare()
        session.setPlayWhenReady(true)
        val streamTitle = episodeTitle ?: player.currentTitle
        player.castController.updateStream(directStreamUrl, streamTitle, 1)
        PendingState.setPlaybackActive(this, true, binding.playerView)
    }

    /**
     * Only builds the manifest and license URLs; SeriesPlayerLoader, launched in the lifecycle
     * scope, receives them.
     */
    fun startDashPlayback() {
        useDirectUrl = false
        val account = streamUrlBuilder.credentials
        val streamUrl = account.serverUrl() + "/series_dash/" + account.username() + "/" +
            account.password() + "/" + episodeId + ".mpd"
        val licenseAccount = streamUrlBuilder.credentials
        val licenseUrl = licenseAccount.serverUrl() + "/license/" + licenseAccount.username() + "/" +
            licenseAccount.password() + "/" + episodeId
        lifecycleScope.launch { SeriesPlayerLoader(this@SeriesPlayerActivity, licenseUrl, streamUrl).load() }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // player is lateinit and stays unset when onCreate finishes early, so the check keeps key
        // events from throwing.
        if (::player.isInitialized && player.handleKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onStop() {
        saveProgress()
        // In picture-in-picture, playback is left running; otherwise it is paused and the
        // background-playback flag is cleared.
        if (!isInPictureInPictureMode) {
            mediaPlayer?.setPlayWhenReady(false)
            PendingState.setPlaybackActive(this, false, binding.playerView)
        }
        super.onStop()
    }

    override fun onPause() {
        saveProgress()
        super.onPause()
    }

    override fun onDestroy() {
        // The posted task is removed first, and the final save must happen before mediaPlayer is
        // released and set to null, since saveProgress reads it.
        cancelPendingSave()
        saveProgress()
        if (::player.isInitialized) {
            player.release()
        }
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (::player.isInitialized) {
            player.setPlaybackHidden(isInPictureInPictureMode)
        }
        val isPlaying = mediaPlayer?.isPlaying == true
        // Background playback stays flagged while in the small window, or after leaving it while
        // the player is still playing.
        val backgroundPlayback = isInPictureInPictureMode || isPlaying
        PendingState.setPlaybackActive(this, backgroundPlayback, binding.playerView)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        PendingState.handleUserLeaveHint(this, mediaPlayer, binding.playerView)
    }

    /**
     * The bars are hidden again each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemBars()
    }

    fun hideSystemBars() {
        val w = window
        // On a television the system bars are left alone.
        if (ViewFinder.isTelevision(this)) return
        // WindowCompat picks the controller for the API level (window.insetsController on 30+,
        // system UI flags below).
        val controller = WindowCompat.getInsetsController(w, w.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    companion object {
        const val initialIndex = 0

        @JvmStatic
        fun formatEpisodeTitle(season: Int, episode: Int, title: String): String {
            val prefix = "T$season E$episode"
            return if (title.isBlank()) prefix else "$prefix: $title"
        }
    }
}
