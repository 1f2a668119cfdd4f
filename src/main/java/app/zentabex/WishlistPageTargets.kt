/*
 * What a wishlist answer on a feed page reaches, under the names the wishlist callback gives them:
 * the page's story item and pager, the pager's current page (a StoryLayout), and that page's layer
 * views (its item group), to which a product update is handed with the views keyed by layer.
 */
package app.zentabex

import app.animation.ComponentItem
import app.cache.ui.ClickEmitter
import app.story.view.StoryLayout
import app.story.view.ZentaBexView as StoryPagerView

internal val ZentaBexView.storyItem get() = peltedorItem

internal val ZentaBexView.storyView get() = player

internal val StoryPagerView.currentPosition get() = currentIndex

internal fun StoryPagerView.findPage(index: Int) = findLayerAt(index)

internal val StoryLayout.productState get() = itemGroup

@Suppress("UNCHECKED_CAST")
internal fun ClickEmitter.update(action: (Map<Int, ComponentItem>) -> Unit) = withItemMap { action(it as Map<Int, ComponentItem>) }
