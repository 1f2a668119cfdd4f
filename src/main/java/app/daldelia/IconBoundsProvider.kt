/*
 * Derives icon geometry for a story group by id: 0 gives the icon corner radius, and any other id
 * gives the (width, height) pair. Sizes start from DaldeLiaSize defaults or, for Custom, from
 * the PeltedorConfig group values. A ViewParams overrides them with GroupStyle values or
 * pickByType fallbacks times scale.ratio. The radius case reads style.getIconSize(), so it depends
 * on the pair case.
 */
package app.daldelia

import app.util.sp
import com.fentavio.peltedor.DaldeLiaSize
import com.fentavio.peltedor.config.PeltedorConfig
import app.dorralix.GroupStyle

class IconBoundsProvider(
    val style: GroupStyleState,
    val peltedorConfig: PeltedorConfig,
    val scale: ViewParams?,
    val config: GroupStyle?,
    val id: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val size = style.size
                var size_ = when (size) {
                    DaldeLiaSize.Custom -> peltedorConfig.group.iconCornerRadius ?: 40.0f.sp()
                    else -> (style.getIconSize().first.toFloat() * 0.5f).toInt()
                }

                if (scale != null) {
                    size_ = ((config?.iconCornerRadius ?: style.pickByType(23.5f, 22.5f)) * scale.ratio).toInt()
                }

                val a = (style.getIconSize().first.toFloat() * 0.5f).toInt()
                val b = (style.getIconSize().second.toFloat() * 0.5f).toInt()

                // Clamps the radius to half the shorter icon side: a 94 by 90 icon gives a=47 and
                // b=45, so a radius of 50 becomes 45.
                minOf(size_, minOf(a, b))
            }
            else -> {
                val size = style.size
                val defaultSize = 80.0f
                var height: Int
                var width: Int
                when (size) {
                    DaldeLiaSize.Custom -> {
                        height = peltedorConfig.group.iconHeight ?: defaultSize.sp()
                        width = peltedorConfig.group.iconWidth ?: defaultSize.sp()
                    }
                    DaldeLiaSize.Small -> {
                        height = 60.0f.sp()
                        width = 60.0f.sp()
                    }
                    else -> {
                        height = defaultSize.sp()
                        width = defaultSize.sp()
                    }
                }

                // Scaling replaces both dimensions, including Custom config sizes; a ratio of 2
                // with a 45 fallback gives 90.
                if (scale != null) {
                    val scaledWidth = config?.iconWidth ?: style.pickByType(47.0f, 45.0f)
                    val scaledHeight = config?.iconHeight ?: style.pickByType(47.0f, 45.0f)
                    val ratio = scale.ratio
                    width = (scaledWidth * ratio).toInt()
                    height = (scaledHeight * ratio).toInt()
                }

                Pair(width, height)
            }
        }
    }
}
