/*
 * An Animation.AnimationListener whose callbacks do nothing, for listeners that react to only
 * some of them.
 */
package app.common

import android.view.animation.Animation

abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
