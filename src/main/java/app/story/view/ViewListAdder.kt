/*
 * Callback that appends one view to a caller-supplied mutable list.
 */
package app.story.view

import app.animation.ComponentItem
import kotlin.jvm.internal.Lambda

class ViewListAdder(
    private val view: ComponentItem,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as MutableList<Any?>
                // There is no duplicate check, so binding the same view twice adds it twice.
                list.add(view)
                Unit
            }
        }
}
