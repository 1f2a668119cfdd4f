/*
 * Drives the comment panel's controls from its animator's start and end callbacks, with the kind
 * code choosing the behavior so one class serves several animators. At start, kind 1 disables the
 * action button and popup and shows the close icon, while any kind other than 0, 1 and 2 reveals
 * the overlay and popup. At end, kind 0 drops the animator and sends the typed comment as a
 * reaction, and kind 2 turns the controls back on.
 */
package app.animation

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.story.analytics.AnalyticsEvent
import app.dispatch2.DispatchLambda
import androidx.core.content.ContextCompat
import com.fentavio.peltedor.R
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ReactionAnimatorListener(private val owner: CommentInputPanel, private val kind: Int) : Animator.AnimatorListener {
    private fun animHookJ(animation: Animator) {}

    private fun animHookK(animation: Animator) {}

    private fun animHookL(animation: Animator) {}

    private fun animHookI(animation: Animator) {}

    private fun animHookH(animation: Animator) {}

    private fun animHookG(animation: Animator) {}

    private fun animHookF(animation: Animator) {}

    private fun animHookE(animation: Animator) {}

    private fun animHookD(animation: Animator) {}

    private fun animHookC(animation: Animator) {}

    private fun animHookB(animation: Animator) {}

    private fun animHookA(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> { }
            1 -> {
                owner.actionButton().isEnabled = false
                owner.popupView().isEnabled = false
                owner.actionIcon().setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.ic_close_comment))
            }
            2 -> { }
            else -> {
                // The background is replaced only when a bitmap comes back; on null the popup
                // keeps its current background but is still made visible.
                val bitmap: Bitmap? = owner.onExtractBackgroundBitmap()
                if (bitmap != null) {
                    val drawable = BitmapDrawable(owner.context.resources, bitmap)
                    owner.popupView().background = drawable
                }
                owner.overlayView().visibility = View.VISIBLE
                owner.popupView().visibility = View.VISIBLE
                owner.popupView().isEnabled = false
                // Posting defers the focus work until after this start callback returns, instead
                // of running it during it.
                owner.mainHandler.post(FocusRunnable(owner, 2))
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            else -> { }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                // Listeners are removed before the reference is cleared, so the finished animator
                // holds none of them once the panel has forgotten it.
                owner.activeAnimator?.removeAllListeners()
                owner.activeAnimator = null
                owner.popupView().isEnabled = true
                owner.isAnimating = false
                // The comment is trimmed and newlines become spaces, so "  hi\nthere " is sent as
                // "hi there"; that same string goes into the story component and the JSON
                // "activity" field.
                val activity = owner.commentEditText().text.toString().trim().replace("\n", " ")
                val onUserReaction = owner.onUserReaction
                onUserReaction.invoke(AnalyticsEvent.CommentSent, owner.layerItem(), owner.layerItem().let { it.content.getStoryComponent(it, activity) }, buildJsonObject { put("activity", activity) }, DispatchLambda(owner, 29))
            }
            1 -> { }
            2 -> {
                owner.isAnimating = false
                owner.popupView().isEnabled = true
                owner.actionButton().isEnabled = true
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            else -> { }
        }
    }
}
