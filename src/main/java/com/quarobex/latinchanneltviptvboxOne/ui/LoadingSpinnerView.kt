/*
 * Shows an image that spins endlessly while it is on screen. One animator is built with the view,
 * and every attach or visibility callback goes through updateRotation, which starts or resumes the
 * spin when both view and window are visible and otherwise cancels it and resets the angle.
 */
package com.quarobex.latinchanneltviptvboxOne.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.quarobex.latinchanneltviptvboxOne.R

class LoadingSpinnerView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs, 0) {
    /**
     * One full turn every 400 ms, repeating forever, and linear so the speed stays even across
     * each loop.
     */
    val rotationAnimator = ObjectAnimator.ofFloat(this, ROTATION, 0f, 360f).apply {
        duration = 400L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    init {
        // The default spinner image is set only when the layout gave none.
        if (drawable == null) setImageResource(R.drawable.progress_home_spinner)
        scaleType = ImageView.ScaleType.FIT_CENTER
        // The view is only decoration, so it is hidden from accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    // Spins only while attached and visible; otherwise stops and resets the rotation.
    fun updateRotation() {
        // This keeps the animator from starting before attach, and onAttachedToWindow calls this
        // method again once the view is attached.
        if (!isAttachedToWindow) return
        if (visibility == VISIBLE && windowVisibility == VISIBLE) {
            if (!rotationAnimator.isStarted) rotationAnimator.start()
            else if (rotationAnimator.isPaused) rotationAnimator.resume()
        } else if (rotationAnimator.isStarted) {
            rotationAnimator.cancel()
            // Resetting the angle makes the next start begin upright.
            rotation = 0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateRotation()
    }

    override fun onDetachedFromWindow() {
        // The animator is stopped before super so it does not keep running on a detached view.
        rotationAnimator.cancel()
        rotation = 0f
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRotation()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateRotation()
    }
}
