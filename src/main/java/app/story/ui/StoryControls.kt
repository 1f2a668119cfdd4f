/*
 * The touch controls of a story page: the size of the area touches are measured in, the gesture
 * detector that turns them into taps and swipes, and the tap handler it reports to, both made
 * anew for each story (PropertyObserver kind 12: long videos get seek taps, the others
 * navigation taps).
 */
package app.story.ui

import android.view.MotionEvent
import app.dispatch2.PropertyObserver
import app.dorralix.Story2
import app.peltedor.gesture.SwipeLayoutBinding

class StoryControls(val presenter: FeedPresenter) {
    var viewSize: Pair<Int, Int> = Pair(0, 0)
    var tapHandler: TapHandler? = null
    var gestures: SwipeLayoutBinding? = null
    var story: Story2? by PropertyObserver(this, 12)

    var position: Pair<Int, Int>
        get() = viewSize
        set(value) { viewSize = value }
    val gestureHandler: SwipeLayoutBinding?
        get() = gestures
    val gestureState: StoryControls?
        get() = takeIf { gestures != null }

    fun onTouchEvent(event: MotionEvent) = gestures?.handleTouch(event)
}
