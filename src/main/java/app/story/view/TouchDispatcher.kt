/*
 * Routes touch events from one View.OnTouchListener class to four kinds of owner, chosen by kind:
 * 0 is the vertical feed, 1 the story presenter, 2 the product sheet, and any other value a story
 * recycler. Each branch casts owner to its expected type, so a mismatched pair throws
 * ClassCastException on the first touch.
 */
package app.story.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.animation.StoryRecyclerView
import app.story.ui.StoryControls
import app.story.ui.FeedPresenter as StoryPresenter
import app.ui.ProductSheetView

internal class TouchDispatcher(private val owner: ViewGroup, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> {
            val feed = owner as ZentaBexView
            feed.userTouching = true
            feed.onUserTouchEvent.invoke(event)
            false
        }
        1 -> {
            val present = owner as StoryPresenter
            present.onTouchEvent(event)
            val v = present.controls.value as StoryControls
            val rw = present.binding.root as RelativeLayout
            v.position = uf.h_2(rw.width, rw.height)
            val gs = v.gestureState
            // The gesture state is optional; without one, only the presenter sees the event.
            if (gs != null) gs.onTouchEvent(event)
            // Only the presenter branch returns true, consuming the event; the others return false
            // so the view keeps its own handling.
            true
        }
        2 -> { (owner as ProductSheetView).touchAction.invoke(); false }
        else -> {
            val recycler = owner as StoryRecyclerView
            recycler.onTouchEvent(event)
            recycler.onUserTouchEvent.invoke(event)
            false
        }
    }
}
