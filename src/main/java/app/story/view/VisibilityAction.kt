/*
 * Calls layer.updateLoadState for the given promo code layer with false when kind is 0 and with
 * true for any other kind, returning Unit.
 */
package app.story.view

import app.animation.PopupContainerView

internal class VisibilityAction(private val layer: StoryLayout, private val player: PopupContainerView, private val kind: Int) : Hf.a_2 {
    override fun invoke(): Any = when (kind) {
        0 -> { layer.updateLoadState(player, flag = false); Unit }
        else -> { layer.updateLoadState(player, flag = true); Unit }
    }
}
