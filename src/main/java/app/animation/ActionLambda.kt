/*
 * The story player's no-argument layer callbacks on its page, chosen by kind (the page's
 * counterparts of the feed's ViewCallbackRunner): a layer that failed to load marks the page
 * LoadFailed, then reports it (1, 4, 6, 8, 14, 18); a layer's interaction starts (2, 5, 9, 10, 15)
 * or ends (3, 7, 11, 13, 16); a product tag's selection refreshes the image layers (17); an image
 * quiz's selection gets the page's snapshot (12).
 */
package app.animation

import androidx.core.view.children
import androidx.core.view.drawToBitmap

class ActionLambda(private val page: PeltedorView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2, 5, 9, 10, 15 -> page.onBufferStart?.invoke()
        3, 7, 11, 13, 16 -> page.onBufferEnd?.invoke()
        17 -> page.children.filterIsInstance<ImageItem>().forEach { it.refresh() }
        12 -> if (page.isLaidOut) page.drawToBitmap() else null
        else -> {
            page.loadState = LoadState.LoadFailed
            page.onPlaybackEnded?.invoke()
        }
    }
}
