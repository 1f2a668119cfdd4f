/*
 * Runs a fixed video-state update on one media item. Variant 0 passes false and any other variant
 * passes true to the layout's updateLoadState.
 */
package app.story.view

import app.animation.ActionHandler
import kotlin.jvm.internal.Lambda

class BooleanStateAction(
    val builder: StoryLayout,
    val mediaItem: ActionHandler,
    val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> builder.updateLoadState(mediaItem, flag = false)
            else -> builder.updateLoadState(mediaItem, flag = true)
        }
    }
}
