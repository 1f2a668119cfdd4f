/*
 * Runs a fixed video-state update on one media item. Variant 0 passes false and any other variant
 * passes true to updateVideoItemState, always with 2 as the last argument.
 */
package app.story.view

import app.animation.MediaStoryItemView
import kotlin.jvm.internal.Lambda

class BooleanStateAction(
    val builder: StoryLayoutBuilder,
    val mediaItem: MediaStoryItemView,
    val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> StoryLayoutBuilder.updateVideoItemState(builder, mediaItem, false, 2)
            else -> StoryLayoutBuilder.updateVideoItemState(builder, mediaItem, true, 2)
        }
    }
}
