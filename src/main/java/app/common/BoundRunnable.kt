/*
 * The start of a fade-in of a feed view, by kind (13 the reel header, 14 the video-duration
 * placeholder): the faded view is shown and takes touches again.
 */
package app.common

import android.view.View

class BoundRunnable(private val kind: Int, private val owner: Any, private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
        view.isEnabled = true
    }
}
