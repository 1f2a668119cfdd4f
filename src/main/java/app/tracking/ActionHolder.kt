/*
 * Follows whether a story view is on screen while it is attached and its window has focus: a check
 * task (TaskAction kind 7) asks isViewVisible every half second, and the first time the view turns
 * visible after being hidden, onViewVisible runs (the visible flag's observer, PropertyObserver
 * kind 24). Made for a view alone, the check is the view's own: shown, not transparent, attached
 * and overlapping the display.
 */
package app.tracking

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import app.dispatch2.PropertyObserver
import app.lazy.LazyTaskDispatcher

class ActionHolder() {
    var view: View? = null
    // The list inside the view whose groups are on screen (the feed's reels list).
    var recyclerView: View? = null
    var isViewVisible: (() -> Any?)? = null
    var onViewVisible: (() -> Any?)? = null
    var visible: Any? by PropertyObserver(this)
    private var attached = false
    private var focused = true
    val handler = Handler(Looper.getMainLooper())
    internal val checkTask = lazy(LazyTaskDispatcher(this, 28))

    constructor(view: View, context: Context) : this() {
        this.view = view
        isViewVisible = {
            val rect = Rect()
            val metrics = context.resources.displayMetrics
            view.visibility == View.VISIBLE && view.alpha != 0f && view.parent != null &&
                view.getGlobalVisibleRect(rect) && rect.intersect(Rect(0, 0, metrics.widthPixels, metrics.heightPixels))
        }
    }

    // Whether the check task should keep running.
    fun isTracking(): Boolean = attached && focused

    fun onAttached() {
        attached = true
        restart()
    }

    fun onDetached() {
        attached = false
        handler.removeCallbacks(checkTask.value as Runnable)
        visible = false
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        focused = hasFocus
        if (hasFocus) restart() else handler.removeCallbacks(checkTask.value as Runnable)
    }

    private fun restart() {
        val task = checkTask.value as Runnable
        handler.removeCallbacks(task)
        if (isTracking()) handler.post(task)
    }
}
