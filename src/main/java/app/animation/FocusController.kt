/*
 * Keeps an emoji layer's cells from taking taps while they animate: kind 1 turns their clicks off
 * as an animation starts, kind 0 turns them on again once it ends.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.children

class FocusController(private val owner: SpacingItem, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) setCellsEnabled(false)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) setCellsEnabled(true)
    }

    private fun setCellsEnabled(enabled: Boolean) = owner.getContainer().children.forEach { it.isEnabled = enabled }
}
