/*
 * What the taps and swipes on a story page do. Swipes are the page's own (callbacks: sideways
 * pauses, up opens the product layer, down drags the page); a long press pauses the story until
 * the finger is lifted. NavigationTapHandler: a tap on the left third shows the previous story,
 * elsewhere the next. SeekTapHandler (long videos): a tap shows or hides the video controls, a
 * double tap seeks 10 s back on the left half and forward on the right.
 */
package app.story.ui

import app.feed.StoryActionAdapter

abstract class TapHandler(val controls: StoryControls) {
    val callbacks: FeedPresenter
        get() = controls.presenter

    abstract fun onClick(point: Pair<Float, Float>)

    abstract fun onDoubleClick(point: Pair<Float, Float>)

    // The names the action hub's kinds 14 and 15 call them by.
    fun onSwipeMove(point: Pair<Float, Float>) = onClick(point)

    fun onSwipeRelease(point: Pair<Float, Float>) = onDoubleClick(point)

    fun onSwipe(gesture: GestureType, start: Pair<Float, Float>, current: Pair<Float, Float>, distance: Float) {
        when (gesture) {
            GestureType.SwipeRight, GestureType.SwipeLeft -> callbacks.onSwipeHorizontal()
            GestureType.SwipeUp -> callbacks.onSwipeUp(start)
            GestureType.SwipeDown -> if (distance.isNaN()) {
                if (current.second - start.second > 350f) callbacks.onSwipeDownComplete() else callbacks.onSwipeDownCancel()
            } else {
                callbacks.onSwipeDownMove(current.second - start.second)
            }
            else -> Unit
        }
    }

    fun onLongPress() = controls.presenter.pause()

    fun onTouchUp() = controls.presenter.updatePauseState(false)

    // Where a point falls across the page, 0 at its left edge and 1 at its right.
    protected fun across(point: Pair<Float, Float>): Float {
        val width = controls.viewSize.first
        return if (width > 0) point.first / width else 0.5f
    }
}

class NavigationTapHandler(controls: StoryControls) : TapHandler(controls) {
    override fun onClick(point: Pair<Float, Float>) {
        if (across(point) < 1f / 3) controls.presenter.showPreviousStory(false) else controls.presenter.showNextStory()
    }

    override fun onDoubleClick(point: Pair<Float, Float>) = onClick(point)
}

class SeekTapHandler(controls: StoryControls) : TapHandler(controls) {
    override fun onClick(point: Pair<Float, Float>) {
        controls.presenter.videoController().view?.updateVisibility()
    }

    override fun onDoubleClick(point: Pair<Float, Float>) {
        val offset = if (across(point) < 0.5f) -10_000L else 10_000L
        StoryActionAdapter(1, controls.presenter, StoryPresenter::class.java, "seekBy", "seekBy(J)V", 0, 22).invoke(offset)
    }
}
