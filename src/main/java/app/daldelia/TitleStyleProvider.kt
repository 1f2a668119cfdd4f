/*
 * Lazily computes one title attribute, chosen by kind: typeface, line count or visibility. Each
 * uses the PeltedorConfig group value when lineOptions is None. For any other option the group
 * style decides and the config value is ignored; a missing style typeface becomes
 * Typeface.DEFAULT.
 */
package app.daldelia

import android.graphics.Typeface
import com.fentavio.peltedor.config.PeltedorConfig
import kotlin.jvm.internal.Lambda
import app.dorralix.GroupStyle
import app.daldelia.StoryDisplayMode as LineOptions

// 0: title typeface, 1: title line count, else: title visibility
class TitleStyleProvider(
    val config: PeltedorConfig,
    val settings: GroupSettingsHolder,
    val style: GroupStyle?,
    val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                var typeface = config.group.titleTypeface ?: Typeface.DEFAULT
                if (settings.displayMode() != LineOptions.None) {
                    typeface = style?.titleTypeface ?: Typeface.DEFAULT
                }
                typeface
            }
            1 -> {
                var lineCount = config.group.titleLineCount ?: 2
                if (settings.displayMode() != LineOptions.None) {
                    lineCount = style?.titleLineCount
                        ?: when (settings.displayMode().ordinal) {
                            0 -> 2
                            1 -> 1
                            else -> 0
                        }
                }
                lineCount
            }
            else -> {
                var visible = true
                val configuredVisible = config.group.isTitleVisible ?: true
                // With line options set and no style value, the title stays visible even if the
                // config hides it.
                if (settings.displayMode() != LineOptions.None) {
                    val styleVisible = style?.titleVisible
                    if (styleVisible != null) {
                        visible = styleVisible
                    }
                } else {
                    visible = configuredVisible
                }
                visible
            }
        }
    }
}
