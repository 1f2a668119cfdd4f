/*
 * Callback whose kind selects how its argument is used: kind 0 attaches each view of a list to the
 * layout, kind 1 forwards a list to the layout's change listener, and any other kind forwards an
 * elapsed time.
 */
package app.story.view

import app.animation.ComponentItem
import kotlin.jvm.internal.Lambda

class StoryLayoutCallback(
    private val layout: StoryLayout,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<ComponentItem>
                list.forEach { layout.attachItemView(it) }
                Unit
            }
            1 -> {
                val observeLayout = value as List<*>
                layout.onLayoutChanged?.invoke(observeLayout)
                Unit
            }
            else -> {
                // Every kind other than 0 or 1 expects a Long here.
                val elapsed = value as Long
                layout.onTimeUpdated?.invoke(elapsed)
                Unit
            }
        }
}
