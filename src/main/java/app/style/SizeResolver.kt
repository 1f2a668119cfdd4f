/*
 * Picks a size (dp, in px) by a story group's size type: the small one for small groups, the
 * large one for the others.
 */
package app.style

import app.display.ScreenMetrics
import com.fentavio.peltedor.DaldeLiaSize

class SizeResolver(private val size: DaldeLiaSize?) {
    fun resolve(small: Float, large: Float): Float = ScreenMetrics.dpToPx(if (size == DaldeLiaSize.Small) small else large)
}
