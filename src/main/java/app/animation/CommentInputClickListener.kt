/*
 * Handles taps on the comment input panel, with the behaviour chosen by `action`. Action 0
 * re-parents `commentInput` into `parentGroup` with full-size layout params. It then reports the
 * interaction start and a focus event, and slides the panel in if it is hidden. Any other action
 * hides the panel and reports a focus-clear event. The `panelOpening` flag on the panel is shared
 * state that keeps a second tap from starting another open animation.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import app.amani.helpers.ViewHelpers
import app.story.analytics.AnalyticsEvent

class CommentInputClickListener(
    val panel: CommentInputPanel,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The input is detached before being placed back into the same group, because an
                // Android view can have only one parent at a time.
                panel.parentGroup?.removeView(panel.commentInput)
                panel.parentGroup?.let { group ->
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    // Padding is zeroed so the full-size params give the input the whole area of
                    // the group.
                    panel.commentInput.setPadding(0, 0, 0, 0)
                    ViewHelpers.moveViewWithParams(group, panel.commentInput, params)
                }
                panel.onUserInteractionStarted()
                panel.onUserReaction(AnalyticsEvent.CommentInputFocus, panel.reactionTarget, null, null, null)
                // The open animation runs only when the panel is not already visible and no open
                // animation is in progress.
                if (panel.panelView.visibility != View.VISIBLE && !panel.panelOpening) {
                    // The flag is set before the animation starts, so repeated taps during the 300
                    // ms run skip this block.
                    panel.panelOpening = true
                    // The panel starts pushed down by its own measured height. For example, a
                    // height of 400 slides translationY from 400 to 0. A height of 0, meaning not
                    // yet measured, gives a fade with no slide.
                    val offset = panel.panelView.measuredHeight.toFloat()
                    val animatorSet = AnimatorSet()
                    // Animating from 0 to 0 holds the backdrop fully transparent while the overlay
                    // and panel fade in.
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(panel.backdrop.value, "alpha", 0f, 0f),
                        ObjectAnimator.ofFloat(panel.overlayView, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(panel.panelView, "translationY", offset, 0f),
                        ObjectAnimator.ofFloat(panel.panelView, "alpha", 0f, 1f)
                    )
                    animatorSet.interpolator = AccelerateDecelerateInterpolator()
                    animatorSet.duration = 300
                    animatorSet.addListener(ReactionAnimatorListener(panel, 3))
                    animatorSet.addListener(ReactionAnimatorListener(panel, 2))
                    animatorSet.start()
                }
            }
            else -> {
                panel.setPanelVisible(false)
                panel.onUserReaction(AnalyticsEvent.CommentInputFocusClear, panel.reactionTarget, null, null, null)
            }
        }
    }
}
