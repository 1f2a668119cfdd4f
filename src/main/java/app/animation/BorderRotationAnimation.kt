/*
 * Turns a group ring's colours around it, once every two seconds, for as long as the ring is
 * animating; stop() ends it and puts the colours back where they started.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.ui.custom.DaldeLiaRingView

class BorderRotationAnimation(val ringView: DaldeLiaRingView) {
    val rotationAnimator: ValueAnimator = ValueAnimator.ofInt(0, 360).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            if (ringView.isAnimating) ringView.ringProgress = it.animatedValue as Int
        }
    }

    fun stop() {
        rotationAnimator.cancel()
        ringView.ringProgress = 0
    }
}
