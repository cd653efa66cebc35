/*
 * Shows the logo, then posts a runnable built with code 1 and this activity on the shared handler
 * after 1.5 seconds. onDestroy clears the handler's pending work so the delayed step doesn't run
 * once the screen is gone.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import app.core.ActivityRunnable
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySplashBinding

class SplashActivity : LatinChannelActivity() {
    lateinit var binding: ActivitySplashBinding
    var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.splashLogo.setImageResource(R.drawable.logo_white_long)

        // Delay is 1500 ms.
        handler.postDelayed(ActivityRunnable(1, this), 1500)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
