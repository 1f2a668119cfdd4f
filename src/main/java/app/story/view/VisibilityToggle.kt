/*
 * Shows or hides every view in a caller-supplied map, leaving pinned media views and action
 * handlers untouched.
 */
package app.story.view

import android.view.View
import app.animation.ActionHandler
import app.animation.ComponentItem
import app.animation.MediaStoryItemView
import kotlin.jvm.internal.Lambda

class VisibilityToggle(
    private val visible: Boolean,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = value as MutableMap<*, *>
        val filtered =
            map.values.filter {
                // A view that is not media counts as unpinned, while an action handler is excluded
                // either way.
                val media = it as? MediaStoryItemView
                (media == null || !media.layerConfig().pinned) && it !is ActionHandler
            }
        filtered.forEach { result ->
            (result as ComponentItem).visibility = if (visible) View.VISIBLE else View.GONE
        }
        return Unit
    }
}
