/*
 * Lazily computes a thumbnail dimension in pixels: the height or the width, by kind. Without a
 * scale it returns the default converted from dp, 150 for the height and 84 for the width. With a
 * scale it multiplies the style's thumbnail size, or the same default number when the style gives
 * none, by scale.ratio with no dp conversion. A style height of 200 at factor 1.5 gives 300.
 */
package app.daldelia

import kotlin.jvm.internal.Lambda
import app.dorralix.GroupStyle
import units.Dimensions

// 0: scaled thumbnail height, else: scaled thumbnail width
class DimensionProvider(
    val scale: ViewParams?,
    val style: GroupStyle?,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                var size = 150f
                var result = Dimensions.dpToPx(150f)
                if (scale != null) {
                    val height = style?.thumbnailSize?.height
                    if (height != null) {
                        size = height
                    }
                    result = (size * scale.ratio).toInt()
                }
                result
            }
            else -> {
                var size = 84f
                var result = Dimensions.dpToPx(84f)
                if (scale != null) {
                    val width = style?.thumbnailSize?.width
                    if (width != null) {
                        size = width
                    }
                    result = (size * scale.ratio).toInt()
                }
                result
            }
        }
    }
}
