package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityYoutubePlayerBinding

/**
 * Full-screen embedded YouTube player (activity_youtube_player). The first commit only names it in
 * LatinChannelActivity's system-bar checks, which leave it alone; nothing starts it and no extra
 * is known, so it only shows the player view, tied to its lifecycle.
 */
class YouTubePlayerActivity : LatinChannelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_youtube_player, null)
        // The binding only checks the layout; the player view is looked up directly.
        ActivityYoutubePlayerBinding.bind(root)
        setContentView(root)
        lifecycle.addObserver(root.findViewById<YouTubePlayerView>(R.id.youtubePlayerView))
    }
}
