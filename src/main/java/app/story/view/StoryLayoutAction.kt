/*
 * Builds a part of a story layout on first use: kind 4 is the tracker that orders the layout's
 * layers (their z order) and times them.
 */
package app.story.view

import app.animation.ImageQuizMetadataTracker

class StoryLayoutAction(
    private val layout: StoryLayout,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            else -> ImageQuizMetadataTracker(layout.context)
        }
}
