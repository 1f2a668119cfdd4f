/*
 * What a wishlist answer reaches, under the names the wishlist callback gives them: on a feed page
 * its story item and pager, the pager's current page (a StoryLayout) and that page's layer views
 * (its item group); on a story page the pager's selected page and its layer views. A product update
 * is handed the layer views in a map.
 */
package app.zentabex

import app.animation.ComponentItem
import androidx.core.view.children
import app.cache.ui.ClickEmitter
import app.story.ui.StoryPageView
import app.story.ui.StoryPager
import app.story.view.StoryLayout
import app.story.view.ZentaBexView as StoryPagerView

internal val ZentaBexView.storyItem get() = peltedorItem

internal val ZentaBexView.storyView get() = player

internal val StoryPagerView.currentPosition get() = currentIndex

internal fun StoryPagerView.findPage(index: Int) = findLayerAt(index)

internal val StoryLayout.productState get() = itemGroup

@Suppress("UNCHECKED_CAST")
internal fun ClickEmitter.update(action: (Map<Int, ComponentItem>) -> Unit) = withItemMap { action(it as Map<Int, ComponentItem>) }

internal fun StoryPager.pageAt(position: Int) = viewAt(position)

internal val StoryPager.selectedPosition get() = currentPosition

internal val StoryPageView.productHolder get() = this

internal fun StoryPageView.updateProduct(action: (Map<Int, ComponentItem>) -> Unit) =
    action(children.filterIsInstance<ComponentItem>().withIndex().associate { it.index to it.value })
