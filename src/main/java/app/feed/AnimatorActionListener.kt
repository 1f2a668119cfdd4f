/*
 * One AnimatorListenerAdapter that lets a kind code pick both the target's type and how it reacts
 * to end, start and cancel. The reactions are: removing a view from its parent, clearing fields on
 * an overlay layout or bottom-view behavior, hiding a fading view, forwarding to GroupSettings, or
 * chaining a check animation. The target is cast only when a callback fires, so a target that does
 * not match its kind fails with ClassCastException at that moment, not at construction. A kind
 * with no branch in a callback falls through to the adapter's empty default.
 */
package app.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.appcompat.widget.j
import androidx.appcompat.widget.w
import app.animation.ActionHandler
import app.animation.ActionItem
import app.animation.CheckAnimation
import app.settings.GroupSettings
import app.transition.FullyDrawnActivity
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.c_2

class AnimatorActionListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {

    /**
     * Always pairs the settings with kind 7, so start, end and cancel all reach its onStart, onEnd
     * and onCancel.
     */
    constructor(settings: GroupSettings, view: View) : this(settings, 7)

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animator)
                // The view is detached only once the animation ends; the safe cast leaves a view
                // whose parent is not a ViewGroup untouched.
                target as ZentaBexDialog
                (target.getLoader().parent as? ViewGroup)?.removeView(target.getLoader())
            }

            1 -> {
                super.onAnimationEnd(animator)
                target as ZentaBexView
                (target.getLoadingView().parent as? ViewGroup)?.removeView(target.getLoadingView())
            }

            2 -> {
                target as FullyDrawnActivity
                target.onTransitionFinished()
                // Removing itself after the finished-transition call means a later run of the same
                // animator does not call it again.
                animator.removeListener(this)
            }

            3 -> {
                target as ActionBarOverlayLayout
                target.w = null
                // The same two fields are reset on cancel below, so they are cleared whether the
                // animation completes or is stopped.
                target.j = false
            }

            4 -> {
                target as HideBottomViewOnScrollBehavior<*>
                target.c_2 = null
            }

            6 -> {
                target as ActionHandler
                target.fadingView.visibility = View.GONE
                // Alpha goes back to 1 after hiding, so the next time the view is shown it starts
                // fully opaque rather than at the faded value.
                target.fadingView.alpha = 1f
            }

            7 -> (target as GroupSettings).onEnd()

            8 -> {
                target as CheckAnimation
                target.checkable.setChecked(target.checked)
                // The checked state is applied before the next animator starts, so that animation
                // runs against the new state.
                target.nextAnimator.start()
            }

            else -> super.onAnimationEnd(animator)
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            7 -> (target as GroupSettings).onStart()
            // The reveal view is made visible at start so it can be seen for the whole animation
            // rather than only afterwards.
            5 -> (target as ActionItem).revealView.visibility = View.VISIBLE
            else -> super.onAnimationStart(animator)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            7 -> (target as GroupSettings).onCancel()
            3 -> {
                val layout = target as ActionBarOverlayLayout
                layout.w = null
                layout.j = false
            }
            else -> super.onAnimationCancel(animator)
        }
    }
}
