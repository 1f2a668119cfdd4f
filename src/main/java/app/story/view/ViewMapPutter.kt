/*
 * Callback that records a view in a caller-supplied mutable map, keyed by the source's id.
 */
package app.story.view

import app.animation.ComponentItem
import app.dorralix.CartContext
import kotlin.jvm.internal.Lambda

class ViewMapPutter(
    private val source: CartContext,
    private val view: ComponentItem,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as MutableMap<Any?, Any?>
                // An existing entry for the same id is replaced, so each id keeps one view.
                map[source.id] = view
                Unit
            }
        }
}
