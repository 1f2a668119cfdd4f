/*
 * The start (kind 0) and end (any other kind) actions of the header's fade-out: the content is
 * visible while it fades and gone once it has.
 */
package app.peltedor.ui

import android.view.View
import app.story.ui.HeaderView

class HeaderVisibilityRunnable(private val header: HeaderView, private val kind: Int) : Runnable {
    override fun run() {
        header.binding.content.root.visibility = if (kind == 0) View.VISIBLE else View.GONE
    }
}
