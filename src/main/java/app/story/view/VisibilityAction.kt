/*
 * Calls layer.updateVisibility for the given PollLayerView with false when kind is 0 and with true
 * for any other kind, returning Unit.
 */
package app.story.view

import app.animation.PollLayerView

internal class VisibilityAction(private val layer: StoryLayout, private val player: PollLayerView, private val kind: Int) : Hf.a_2 {
    override fun invoke(): Any = when (kind) {
        0 -> { layer.updateVisibility(player, false); Unit }
        else -> { layer.updateVisibility(player, true); Unit }
    }
}
