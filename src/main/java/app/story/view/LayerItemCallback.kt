/*
 * Adapts a three-argument callback to a layer's onLoadProgress, casting the untyped arguments and
 * always returning Unit; both kind values forward the same way.
 */
package app.story.view

import app.dorralix.CartContext

internal class LayerItemCallback(private val layer: StoryLayout, private val kind: Int) : Hf.f {
    override fun invoke(layerItem: Any?, key: Any?, list: Any?): Any {
        // A null or non-CartContext item throws here; key and list may be null.
        val item = layerItem as CartContext
        val s = key as String?
        val items = list as List<*>?
        when (kind) {
            0 -> layer.onLoadProgress?.invoke(item, s, items)
            else -> layer.onLoadProgress?.invoke(item, s, items)
        }
        return Unit
    }
}
