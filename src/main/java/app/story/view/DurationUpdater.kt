/*
 * Passes one time value to every view in a caller-supplied map: kind 1 calls onTimeSet and any
 * other kind calls onTimeUpdate.
 */
package app.story.view

import app.animation.ComponentItem
import kotlin.jvm.internal.Lambda

class DurationUpdater(
    private val time: Long,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = value as MutableMap<*, *>
        when (kind) {
            1 -> map.values.forEach { (it as ComponentItem).onTimeSet(time) }
            else -> map.values.forEach { (it as ComponentItem).onTimeUpdate(time) }
        }
        return Unit
    }
}
