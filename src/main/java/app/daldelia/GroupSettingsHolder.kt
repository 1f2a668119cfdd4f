/*
 * The bar's and the group title's settings, as InstanceSettingFactory reads them slot by slot.
 * With selector 0 the slots hold the bar's values, in order: the number of rows (or columns), the
 * horizontal and vertical gaps between groups, the top, bottom, start and end padding, the
 * background colour. With
 * selector 1 they hold the title's: typeface, visibility, gravity, text size, line count, min and
 * max line count, line height. Each value is worked out on its first read.
 */
package app.daldelia

import android.graphics.Color
import app.dispatch2.StoryLambda
import app.dorralix.GroupStyle
import app.util.sp
import app.zentabex.BackgroundTask
import com.fentavio.peltedor.DaldeLiaSize
import com.fentavio.peltedor.config.PeltedorConfig

class GroupSettingsHolder(
    config: PeltedorConfig,
    style: GroupStyle?,
    scale: ViewParams?,
    selector: Int
) : DaldeLiaBase(config, style, scale) {
    private val bar = selector == 0

    val textFont: Lazy<Any?> = if (bar) lazy(BackgroundTask(config, this, style, 3)) else lazy(TitleStyleProvider(config, this, style, 0))
    val isVisible: Lazy<Any?> = if (bar) lazy { config.bar.horizontalPaddingBetweenItems ?: 4f.sp() } else lazy(TitleStyleProvider(config, this, style, 2))
    val alignment: Lazy<Any?> = if (bar) lazy { config.bar.verticalPaddingBetweenItems ?: 4f.sp() } else lazy(StoryLambda(27, this, style))
    val textSize: Lazy<Any?> = if (bar) lazy { config.bar.verticalEdgePadding ?: 0 } else lazy { titleTextSize(config, style, scale) }
    val lineCount: Lazy<Any?> = if (bar) lazy { config.bar.verticalEdgePadding ?: 0 } else lazy(TitleStyleProvider(config, this, style, 1))
    val minLineCount: Lazy<Any?> = if (bar) lazy { config.bar.horizontalEdgePadding ?: 4f.sp() } else lazy(TitleLineCountProvider(config, this, 1))
    val maxLineCount: Lazy<Any?> = if (bar) lazy { config.bar.horizontalEdgePadding ?: 4f.sp() } else lazy(TitleLineCountProvider(config, this, 0))
    val lineHeight: Lazy<Any?> = if (bar) lazy { config.bar.backgroundColor ?: Color.TRANSPARENT } else lazy { (textSize.value as Number).toFloat() * 1.2f }

    // Like the icon values: the config's size (Small groups smaller) without a style, the style's
    // size (or the mode's default) scaled by the view's ratio with one.
    private fun titleTextSize(config: PeltedorConfig, style: GroupStyle?, scale: ViewParams?): Float =
        if (scale != null) {
            (style?.textSize ?: pickByType(6.5f, 6f)) * scale.ratio
        } else {
            config.group.titleTextSize ?: (if (size == DaldeLiaSize.Small) 11f else 12f).sp().toFloat()
        }

    // The display mode, as BackgroundTask kind 3 names it.
    val visibilityMode get() = displayMode()

    companion object {
        fun lineCountOf(holder: GroupSettingsHolder): Int = holder.lineCount.value as Int
    }
}
