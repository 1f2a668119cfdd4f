/*
 * Animation listener of a swiped story list: kind 0, once the page has shrunk away, ends the drag
 * and tells the list the page is dismissed.
 */
package I7

import android.view.animation.Animation

class l_2(private val list: j_2, private val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        list.b1 = false
        list.onSwipeDismissed()
    }
}
