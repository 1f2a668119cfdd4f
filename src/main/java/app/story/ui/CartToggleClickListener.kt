/*
 * Click listener for the two navigation controls that turns a tap into the next or previous story,
 * mirroring the direction in right-to-left layouts. Kind 0 moves forward in left-to-right layouts
 * and back otherwise; any other kind does the reverse.
 */
package app.story.ui

import android.view.View
import android.widget.RelativeLayout
import app.ui.seekbar.isLtr

internal class CartToggleClickListener(
    private val layout: RelativeLayout,
    private val owner: FeedPresenter,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                if (layout.isLtr()) {
                    owner.showNextStory()
                } else {
                    owner.showPreviousStory(true)
                }
            }

            else -> {
                if (layout.isLtr()) {
                    owner.showPreviousStory(true)
                } else {
                    owner.showNextStory()
                }
            }
        }
    }
}
