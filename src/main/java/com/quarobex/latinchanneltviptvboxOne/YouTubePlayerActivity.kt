package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import app.core.YoutubeHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityYoutubePlayerBinding

/**
 * Plays one YouTube video (extra video_id: an id or a YouTube link) full screen in the embedded
 * YouTube player, and closes when it ends. LatinChannelActivity leaves its system bars alone.
 */
class YouTubePlayerActivity : LatinChannelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoId = YoutubeHelper.parseYoutubeId(intent.getStringExtra("video_id"))
        if (videoId == null) {
            finish()
            return
        }
        val root = layoutInflater.inflate(R.layout.activity_youtube_player, null)
        // The binding only checks the layout; the player view is looked up directly.
        ActivityYoutubePlayerBinding.bind(root)
        setContentView(root)
        val playerView = root.findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
        // The view follows the activity's lifecycle and is released with it.
        lifecycle.addObserver(playerView)
        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                if (state == PlayerConstants.PlayerState.ENDED) finish()
            }
        })
    }
}
