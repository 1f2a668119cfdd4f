/*
 * A step posted to run later on a view's thread: kind 29 shows the cart's item count on a story
 * page's cart button once the page has settled on its story; kind 2 hands a window layout to a
 * window entry's consumer.
 */
package app.compose.runtime

import app.story.ui.StoryPresenter
import app.window.WindowCallbackEntry

class DelayedRunnable(val kind: Int, private val target: Any, private val value: Any?) : Runnable {
    override fun run() {
        if (kind == 2) return (target as WindowCallbackEntry).consumer.accept(value as Q3.k)
        (target as StoryPresenter).cartView.setCount(value as Int?)
    }
}
