/*
 * The loading indicator of a story page: an indeterminate progress bar in the given container,
 * hidden until shown; handler is the main-thread handler that delayed shows are posted to.
 */
package app.ui.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

class LoadingView(container: ViewGroup, context: Context) {
    val handler = Handler(Looper.getMainLooper())
    val indicatorView: ProgressBar = ProgressBar(context).apply { isIndeterminate = true }

    init {
        indicatorView.visibility = View.INVISIBLE
        container.addView(indicatorView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
    }
}
