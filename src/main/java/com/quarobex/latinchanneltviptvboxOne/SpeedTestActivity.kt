/*
 * Runs a network speed test on a screen with a needle gauge. The first test starts in onCreate
 * through the startSpeedTest extension, and the button starts it again through a click listener.
 * Each needle rotation animates from the last angle recorded, so consecutive updates continue from
 * the previous target. The running job is kept so onDestroy can cancel it, and
 * enableButtonWithText re-enables and refocuses the button.
 */
package com.quarobex.latinchanneltviptvboxOne

import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.core.ActivityClickListener
import app.core.BackPressHandler
import app.core.startSpeedTest
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySpeedTestBinding
import java.text.DecimalFormat
import kotlinx.coroutines.Job

class SpeedTestActivity : LatinChannelActivity() {
    lateinit var binding: ActivitySpeedTestBinding
    /**
     * Cancelled in onDestroy so a running test stops with the screen.
     */
    var speedTestJob: Job? = null
    /**
     * Angle of the last requested rotation, used as the starting angle of the next animation.
     */
    var currentRotation = 0f
    /**
     * Gives at most two decimals, with trailing zeros dropped: 3.1 shows as "3.1" and 7.0 as "7".
     */
    val decimalFormat = DecimalFormat("#.##")
    val seenValues = HashSet<Any>()

    fun rotateNeedle(targetRotation: Float) {
        // Rotates about the needle's own centre (half its width and height) over 100 ms at
        // constant speed.
        val animation = RotateAnimation(
            currentRotation, targetRotation,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 100
            // Keeps the needle drawn at the end angle once the animation finishes, since the
            // animation doesn't change the view's rotation property.
            fillAfter = true
        }
        binding.speedNeedle.startAnimation(animation)
        // Updated as soon as the animation starts, so a call made mid-animation starts from this
        // target rather than from the angle currently drawn.
        currentRotation = targetRotation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.speedTestButton.setOnClickListener(ActivityClickListener(13, this))
        binding.speedTestButton.requestFocus()

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 14))
        // The first run starts with the screen; the button runs it again.
        startSpeedTest()
    }

    companion object {
        @JvmStatic
        fun enableButtonWithText(activity: SpeedTestActivity, text: String) {
            activity.run {
                binding.speedTestButton.isEnabled = true
                binding.speedTestButton.text = text
                binding.speedTestButton.requestFocus()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the job before the activity is torn down.
        speedTestJob?.cancel()
        super.onDestroy()
    }
}
