/*
 * A step posted to run later on a view's thread: kind 29 shows the cart's item count on a story
 * page's cart button once the page has settled on its story.
 */
package app.compose.runtime

import app.story.ui.StoryPresenter

class DelayedRunnable(val kind: Int, private val target: Any, private val value: Any?) : Runnable {
    override fun run() {
        (target as StoryPresenter).cartView.setCount(value as Int?)
    }
}
