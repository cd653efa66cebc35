package app.core

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Full-screen trailer of a film or series. The YouTube video plays in the embedded YouTube player
 * (TrailerPlayerListener); when that player reports an error, the dialog looks up a direct MP4 of
 * the video through the YouTube player API (VideoInfoLoader) and plays it in ExoPlayer
 * (startTrailer). The dialog closes at the end of the video or when nothing can be played.
 */
class TrailerDialog(
    @JvmField val activityContext: Activity,
    @JvmField val videoId: String,
) : Dialog(activityContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    @JvmField var loadingView: View? = null
    @JvmField var playerView: PlayerView? = null
    @JvmField var youtubeView: YouTubePlayerView? = null
    @JvmField var errorView: TextView? = null
    @JvmField var exoPlayer: ExoPlayer? = null
    @JvmField var dismissRequested = false
    @JvmField var fallbackStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_trailer)
        loadingView = findViewById(R.id.trailerLoading)
        playerView = findViewById(R.id.trailerExoView)
        errorView = findViewById(R.id.trailerError)
        youtubeView = findViewById<YouTubePlayerView>(R.id.trailerYoutubeView).also { view ->
            view.visibility = View.VISIBLE
            view.bringToFront()
            view.addYouTubePlayerListener(TrailerPlayerListener(this))
        }
        loadingView?.bringToFront()
    }

    /**
     * The embedded player could not play the video: the direct stream is tried once instead.
     */
    fun handleError() {
        if (fallbackStarted || !isShowing) return
        fallbackStarted = true
        youtubeView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        (activityContext as LifecycleOwner).lifecycleScope.launch { startTrailer() }
    }

    /** The stream found by the player-API clients, or the joined failure messages. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchTrailerInfo(): StreamResult = coroutineScope {
        (VideoInfoLoader(this@TrailerDialog, null) as suspend CoroutineScope.() -> StreamResult).invoke(this)
    }

    fun releasePlayer() {
        playerView?.player = null
        exoPlayer?.release()
        exoPlayer = null
    }

    fun dismissSafely() {
        if (isShowing && !activityContext.isFinishing) {
            dismiss()
        }
    }

    override fun onStop() {
        releasePlayer()
        youtubeView?.release()
        super.onStop()
    }
}
