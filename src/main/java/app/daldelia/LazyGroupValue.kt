/*
 * Zero-argument function object computing one lazily cached DaldeLiaBase property, picked by
 * type: 0 yields list orientation, 1 yields group size, and anything else yields the display mode.
 */
package app.daldelia

import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.DaldeLiaSize
import kotlin.jvm.internal.Lambda

class LazyGroupValue(
    private val clazz: DaldeLiaBase,
    private val type: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return if (this.type != 0) {
            val daldeLiaSize: DaldeLiaSize
            // Display mode is None without a view scale; with one, it is Energized only when a
            // group style with an energized section exists, otherwise Classic.
            if (this.type != 1) {
                if (clazz.viewSettings != null) {
                    val group = clazz.daldeLia
                    if (group != null && group.energized != null) {
                        StoryDisplayMode.Energized
                    } else {
                        StoryDisplayMode.Classic
                    }
                } else {
                    StoryDisplayMode.None
                }
            } else {
                // Reading clazz.type forces the mode first: None takes the config's group size,
                // defaulting to Large, and any styled mode gets Custom.
                if (clazz.type == StoryDisplayMode.None) {
                    daldeLiaSize = clazz.config.group.size ?: DaldeLiaSize.Large
                } else {
                    daldeLiaSize = DaldeLiaSize.Custom
                }
                daldeLiaSize
            }
        } else {
            // In None mode the config's bar orientation or the default is used; other modes ignore
            // the config for the style's orientation or the default.
            var orientation: DaldeLiaListOrientation? = clazz.config.bar.orientation ?: DaldeLiaDefaults.orientation
            if (clazz.type != StoryDisplayMode.None) {
                orientation = clazz.daldeLia?.orientation
                if (orientation == null) {
                    orientation = DaldeLiaDefaults.orientation
                }
            }
            orientation
        }
    }
}
