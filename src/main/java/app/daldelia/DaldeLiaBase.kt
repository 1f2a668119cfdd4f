/*
 * Base for classes deriving settings from a config, optional group style and view scale; type,
 * orientation and size are each computed by LazyGroupValue on first read and then cached.
 */
package app.daldelia

import app.dorralix.GroupStyle
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.DaldeLiaSize
import com.fentavio.peltedor.config.PeltedorConfig

abstract class DaldeLiaBase(
    val config: PeltedorConfig,
    val daldeLia: GroupStyle?,
    val viewSettings: ViewParams?
) {
    private val typeLazy: Lazy<Any?> = lazy(LazyGroupValue(this, 2))
    private val orientationLazy: Lazy<Any?> = lazy(LazyGroupValue(this, 0))
    private val sizeLazy: Lazy<Any?> = lazy(LazyGroupValue(this, 1))

    /**
     * Returns firstValue for display-mode ordinal 0, secondValue for ordinal 1, and 0f for any
     * later ordinal.
     */
    fun pickByType(firstValue: Float, secondValue: Float): Float {
        return when (type.ordinal) {
            0 -> firstValue
            1 -> secondValue
            else -> 0f
        }
    }

    val orientation: DaldeLiaListOrientation
        get() = orientationLazy.value as DaldeLiaListOrientation
    val size: DaldeLiaSize
        get() = sizeLazy.value as DaldeLiaSize
    val type: StoryDisplayMode
        get() = typeLazy.value as StoryDisplayMode

    fun displayMode(): StoryDisplayMode = type
    fun orientation(): DaldeLiaListOrientation = orientation
    fun groupSize(): DaldeLiaSize = size
}
