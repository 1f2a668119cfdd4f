/*
 * Lazily yields the maximum or the minimum title line count. When lineOptions is anything other
 * than None, both kinds return GroupSettingsHolder.lineCountOf(settings), so the two bounds are
 * equal. With None, the configured max or min is used, falling back to that same count when it is
 * null.
 */
package app.daldelia

import com.fentavio.peltedor.config.PeltedorConfig
import kotlin.jvm.internal.Lambda
import app.daldelia.StoryDisplayMode as LineOptions

// 0: maximum title line count, else: minimum title line count
class TitleLineCountProvider(
    val config: PeltedorConfig,
    val settings: GroupSettingsHolder,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val lineCount = config.group.titleMaxLineCount ?: GroupSettingsHolder.lineCountOf(settings)
                if (settings.displayMode() != LineOptions.None) GroupSettingsHolder.lineCountOf(settings) else lineCount
            }
            else -> {
                val lineCount = config.group.titleMinLineCount ?: GroupSettingsHolder.lineCountOf(settings)
                if (settings.displayMode() != LineOptions.None) GroupSettingsHolder.lineCountOf(settings) else lineCount
            }
        }
    }
}
