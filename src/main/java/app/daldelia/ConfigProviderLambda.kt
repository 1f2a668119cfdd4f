/*
 * Zero-argument provider over a PeltedorGroupListView, picked by type: 0 tells whether the mode is
 * not Energized, 1 gives 7000L for Energized and null otherwise, 2 builds a BarViewContext and 3
 * relays onScrollStart.
 */
package app.daldelia

import app.tracking.BarViewContext
import kotlin.jvm.internal.Lambda

class ConfigProviderLambda(
    private val clazz: PeltedorGroupListView,
    private val type: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.type) {
            0 -> {
                clazz.setting.type != StoryDisplayMode.Energized
            }

            1 -> {
                if (clazz.setting.type == StoryDisplayMode.Energized) {
                    7000L
                } else {
                    null
                }
            }

            2 -> {
                val barViewContext = BarViewContext(clazz.peltedorTracker)
                // The callback is a type-3 instance, so each scroll-start query reads the list's
                // current onScrollStart.
                barViewContext.scrollStartCallback = ConfigProviderLambda(clazz, 3)
                barViewContext
            }

            else -> {
                val onScrollStart = clazz.onScrollStart
                if (onScrollStart == null) {
                    null
                } else {
                    onScrollStart() as Boolean?
                }
            }
        }
    }
}
