/*
 * Holds the pages of a story group and shows the one at currentPosition.
 */
package app.story.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class StoryPager(context: Context) : FrameLayout(context) {
    var currentPosition = 0
        set(value) {
            field = value
            for (i in 0 until childCount) getChildAt(i).visibility = if (i == value) View.VISIBLE else View.GONE
        }

    fun viewAt(position: Int): StoryPageView? = getChildAt(position) as? StoryPageView
}
