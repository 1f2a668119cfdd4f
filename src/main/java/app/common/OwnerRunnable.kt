/*
 * The start of a fade-out of a feed view, by kind (8 the reel header, 9 the video-duration
 * placeholder): the fading view stops taking touches.
 */
package app.common

import app.zentabex.PlaceholderView
import app.zentabex.ReelsItemView

class OwnerRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (owner as ReelsItemView).binding.root.isEnabled = false
            else -> (owner as PlaceholderView).parent.isEnabled = false
        }
    }
}
