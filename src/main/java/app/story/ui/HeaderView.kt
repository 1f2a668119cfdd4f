/*
 * The story header: shows where the story's playback is (position, in ms), moved by seeks, over
 * its content view, which show brings back in full.
 */
package app.story.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class HeaderView(context: Context) : FrameLayout(context) {
    class Content(val root: View)
    class Binding(val content: Content)

    val binding = Binding(Content(FrameLayout(context).also { addView(it) }))
    var position = 0L
        private set

    fun seekTo(time: Long) {
        position = time.coerceAtLeast(0L)
    }

    fun seekBy(offset: Long) = seekTo(position + offset)

    fun show() {
        val root = binding.content.root
        root.animate().cancel()
        root.alpha = 1f
        root.visibility = View.VISIBLE
    }
}
