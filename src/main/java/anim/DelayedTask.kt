/*
 * The second step of a text layer's animation (kind 2), run once its pieces are laid out: the
 * pieces fade in one after another, delay ms apart, and a counter's digits roll to their last
 * line.
 */
package anim

import app.animation.TextLayerView
import app.ui.custom.AnimatedTextFrame

class DelayedTask(private val layer: TextLayerView, private val delay: Long, private val kind: Int) : Runnable {
    override fun run() {
        layer.views?.forEachIndexed { index, view ->
            view.animate().alpha(1f).setStartDelay(index * delay).setDuration(delay).start()
            if (view is AnimatedTextFrame && view.isNumeric) {
                val text = view.textView()
                text.animate().translationY((view.height - text.height).toFloat()).setStartDelay(index * delay).start()
            }
        }
    }
}
