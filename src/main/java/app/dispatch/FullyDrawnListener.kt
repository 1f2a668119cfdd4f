/*
 * Executor that runs a runnable on the host window's next draw. While the draw listener is
 * attached, execute stores the runnable and asks for a redraw; otherwise it posts DeferredTask
 * kind 0 to run it on the next animation frame. onDraw runs and clears the stored runnable. The
 * listener detaches itself through the posted run once the fully drawn report is made, or when a
 * draw with nothing pending comes after the deadline.
 */
package app.dispatch

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

class FullyDrawnListener(val host: HostActivity) :
    ReportingExecutor,
    ViewTreeObserver.OnDrawListener,
    Runnable {
    /**
     * Ten seconds after construction, in uptime milliseconds.
     */
    val deadline = SystemClock.uptimeMillis() + 10000

    var attached = false
    var pending: Runnable? = null

    fun attachDrawListener(view: View) {
        if (!attached) {
            attached = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        // A newer runnable replaces one that has not yet run.
        pending = runnable
        val decorView = host.window.decorView
        if (attached) {
            // invalidate must be called on the main thread, so other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation(DeferredTask(this, 0))
        }
    }

    override fun onDraw() {
        val pendingRunnable = pending
        if (pendingRunnable != null) {
            pendingRunnable.run()
            pending = null
            val reporter = host.fullyDrawnReporter
            val isFullyDrawnReported: Boolean
            isFullyDrawnReported = reporter.isFullyDrawnReported
            if (isFullyDrawnReported) {
                attached = false
                host.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            attached = false
            host.window.decorView.post(this)
        }
    }

    override fun run() {
        host.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
