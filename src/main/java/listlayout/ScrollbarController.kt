/*
 * A list's fast-scroll bar: its show/hide state (1 showing, 2 shown, 3 hiding) and the animator
 * that fades it.
 */
package listlayout

import android.animation.ValueAnimator

class ScrollbarController {
    var animationState = 0
    val showHideAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
}
