/*
 * Fires a dismissal callback when an animation ends: kind 0 treats owner as ZentaBexView, and
 * any other kind treats it as StoryPresenter. A mismatched owner throws ClassCastException, and an
 * unassigned onDismissed on the feed throws UninitializedPropertyAccessException.
 */
package app.story.view

import android.view.ViewGroup
import android.view.animation.Animation
import app.common.AnimationListenerAdapter
import app.story.ui.StoryPresenter

internal class DismissAnimationListener(private val owner: ViewGroup, private val kind: Int) : AnimationListenerAdapter() {
    // A page shrunk away in its group pager: the page's own dismissal.
    constructor(page: StoryPresenter, pager: ViewGroup) : this(page, 1)

    override fun onAnimationEnd(animation: Animation) {
        when (kind) {
            0 -> (owner as ZentaBexView).onDismissed.invoke()
            else -> (owner as StoryPresenter).onDismissed.invoke()
        }
    }
}
