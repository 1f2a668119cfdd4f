/*
 * The group page's observed properties, by kind: 0 the group (the pager gets its stories and the
 * header the group, and the page opens at the group's start story), 1 the current story (the
 * page's helpers get it and the group through saveState), 2 the current story's index (it picks
 * the current story and moves the pager and the header's indicator there).
 */
package app.zentabex

import app.dorralix.DaldeLia2
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ItemProperty<T>(private val page: ZentaBexView, private val kind: Int) : ObservableProperty<T>(null as T) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (kind) {
            0 -> {
                val group = newValue as DaldeLia2?
                page.player.daldeLia = group
                page.player.stories = group?.stories ?: emptyList()
                page.header.peltedorGroupItem = group
                page.peltedorCurrentIndex = group?.startIndex
            }
            1 -> page.saveState()
            else -> {
                val index = newValue as Int? ?: return
                page.peltedorItem = page.peltedorGroupItem?.stories?.getOrNull(index)
                page.header.peltedorCurrentIndex = index
                if (page.player.currentIndex != index) page.player.setCurrentIndex(index)
            }
        }
    }
}
