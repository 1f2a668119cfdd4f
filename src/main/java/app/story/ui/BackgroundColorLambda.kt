/*
 * Changes the background of the StoryRecyclerView's backgroundLayout. In mode 0 the alpha follows
 * a drag offset; in other modes a fixed color is set once the dismissal outcome is known.
 */
package app.story.ui

import androidx.core.graphics.ColorUtils
import kotlin.jvm.internal.Lambda

internal class BackgroundColorLambda(
    private val owner: StoryRecyclerView,
    private val mode: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val dragOffset = (p1 as Number).toFloat()
                val view = owner
                // Alpha falls linearly with drag distance and is clamped to 0–255. On a view of
                // height 1000, an offset of 200 gives 255 - 51 = 204. Offsets beyond the height
                // give 0, and negative offsets give 255.
                val alpha = (255 - (dragOffset / view.height * 255).toInt()).coerceIn(0, 255)
                view.backgroundLayout.setBackgroundColor(ColorUtils.setAlphaComponent(-16777216, alpha))
                return Unit
            }
            else -> {
                val isDismissed = p1 as Boolean
                val view = owner
                val bgView = view.backgroundLayout
                // Dismissal sets color 0. Otherwise, the unfaded constant used in mode 0 is
                // restored.
                if (isDismissed) {
                    bgView.setBackgroundColor(0)
                } else {
                    bgView.setBackgroundColor(-16777216)
                }
                return Unit
            }
        }
    }
}
