/*
 * Computes pixel sizes for a story group, chosen by id: 0 the badge text size, 1 half the border
 * width plus spacing, 2 the border width, 3 the pin radius, 4 the pin size, other ids the title
 * top margin. Each case starts from an sp default keyed on DaldeLiaSize. When a ViewParams is
 * present, it replaces that default with the GroupStyle value, or the pickByType fallback, times
 * scale.ratio.
 */
package app.daldelia

import app.util.sp
import com.fentavio.peltedor.DaldeLiaSize
import app.dorralix.GroupStyle

class IconSizeProvider(
    val style: GroupStyleState, val scale: ViewParams?, val config: GroupStyle?, val id: Int
) : () -> Any {

    /**
     * Fixes id to 2, so an instance built this way always yields the border width.
     */
    constructor(scale: ViewParams?, config: GroupStyle?, style: GroupStyleState) : this(style, scale, config, 2)

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val size = style.size
                var size_ = when (size) {
                    DaldeLiaSize.Small -> 11.0f
                    else -> 12.0f
                }.sp().toFloat()

                if (scale != null) {
                    // This is the only case that returns a Float rather than an Int.
                    size_ = scale.ratio * (config?.badgeTextSize ?: style.pickByType(7.0f, 7.0f))
                }

                size_
            }
            1 -> {
                // Reading style.borderWidth forces that lazy value first; with a width of 4 and
                // 2sp converting to 5 px, the result is 4*0.5+5 = 7.
                var size = ((style.borderWidth.value as Number).toInt() * 0.5f + 2.0f.sp().toFloat()).toInt()

                if (scale != null) {
                    size = ((style.borderWidth.value as Number).toInt() * 0.5f +
                            (config?.borderSpace ?: style.pickByType(1.5f, 1.0f)) * scale.ratio).toInt()
                }

                size
            }
            2 -> {
                var size = 3.0f.sp()

                if (scale != null) {
                    size = ((config?.borderWidth ?: style.pickByType(1.5f, 1.5f)) * scale.ratio).toInt()
                }

                size
            }
            3 -> {
                var size = ((style.pinSize.value as Number).toInt() * 0.5f).toInt()

                if (scale != null) {
                    size = ((config?.pinRadius ?: style.pickByType(5.5f, 6.0f)) * scale.ratio).toInt()
                }

                val minOf = ((style.pinSize.value as Number).toInt() * 0.5f).toInt()

                // The radius never exceeds half the pin size: a pin size of 24 caps a scaled
                // radius of 15 at 12.
                minOf(size, minOf)
            }
            4 -> {
                var size_ = (if (style.size == DaldeLiaSize.Small) 18.0f else 21.0f).sp()

                if (scale != null) {
                    size_ = ((config?.pinSize ?: style.pickByType(11.0f, 12.0f)) * scale.ratio).toInt()
                }

                size_
            }
            else -> {
                val size = style.size
                var size_ = when (size) {
                    DaldeLiaSize.Small -> 3.0f
                    else -> 6.0f
                }.sp()

                if (scale != null) {
                    size_ = ((config?.titleTopMargin ?: style.pickByType(3.0f, 3.0f)) * scale.ratio).toInt()
                }

                size_
            }
        }
    }
}
