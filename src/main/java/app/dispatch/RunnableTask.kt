/*
 * Work posted to the main thread for a feed view, by kind: 7 the vertical feed shows the groups
 * given (its favourites), 8 the feed's presenter listener hears that loading failed (the message
 * given), 15 a group page's cart button shows the cart's item count, 16 a view starting to fade in
 * is shown.
 */
package app.dispatch

import android.view.View
import app.dorralix.DaldeLia2
import app.feed.ZentaBexView as FeedView
import app.zentabex.ZentaBexView

class RunnableTask(private val kind: Int, private val target: Any, private val value: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            7 -> (target as FeedView).peltedorGroupItems = value as List<DaldeLia2>
            8 -> (target as FeedView).let { it.presenterListener?.zentaBexLoadFailed(it, value as String) }
            15 -> (target as ZentaBexView).timerLazy.value.setCount(value as Int?)
            else -> (value as View).visibility = View.VISIBLE
        }
    }
}
