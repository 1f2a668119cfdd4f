/*
 * Follows a swipe over a story: each move reports the vertical distance from where the swipe
 * started, the release reports whether it went past the dismiss distance; reset drops a swipe in
 * progress and puts the story back in place.
 */
package app.story.ui

class StoryGestureHandler(
    private val onDrag: (Float) -> Unit,
    private val onRelease: (Boolean) -> Unit,
    private val dismissDistance: Float,
) {
    private var start: Pair<Float, Float>? = null

    fun onSwipeMove(point: Pair<Float, Float>) {
        val from = start ?: point.also { start = it }
        onDrag(point.second - from.second)
    }

    fun onSwipeRelease(point: Pair<Float, Float>) {
        val from = start ?: point
        start = null
        onRelease(point.second - from.second > dismissDistance)
    }

    fun reset() {
        start = null
        onDrag(0f)
    }
}
