/*
 * The product list of a product list layer: a horizontal list of product cells (productAdapter).
 * A touch on it is a user interaction (the story pauses until it ends), a drag on it scrolls the list
 * (not the page); a cell's wishlist tap goes to onDismissed with the host's answers, and onError
 * shows a message with an icon.
 */
package app.product

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.config.STRConfig

internal class ActionCallback(context: Context, val config: STRConfig) : RecyclerView(context) {
    var onUserInteractionStarted: () -> Any? = {}
    var onUserInteractionEnded: () -> Any? = {}
    var onDismissed: ItemsCallback? = null
    var onError: (Any?, Any?) -> Any? = { _, _ -> }

    val productAdapter = ProductListAdapter(this)

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = productAdapter
        clipToPadding = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            // A drag that starts on the list stays the list's: the page and pager above take none of it.
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                onUserInteractionStarted()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onUserInteractionEnded()
        }
        return super.dispatchTouchEvent(e)
    }
}
