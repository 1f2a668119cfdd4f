/*
 * Runs one of two actions for a group page (ZentaBexView). Action 0 sends an impression event for
 * the current group and story, adding a products array when the current story carries any products.
 * Any other action starts the page's story.
 */
package app.zentabex

import app.story.analytics.AnalyticsEvent
import kotlinx.serialization.json.JsonArrayBuilder as ArrayBuilder
import kotlinx.serialization.json.JsonObject as JsonContent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray

internal class TrackingTask(val owner: ZentaBexView, val action: Int) : Runnable {
    override fun run() {
        when (this.action) {
            0 -> {
                val event = AnalyticsEvent.Impression
                val groupItem = this.owner.peltedorGroupItem
                val storyItem = this.owner.peltedorItem
                // LinkedHashMap keeps keys in insertion order in the payload.
                val map: MutableMap<String, JsonElement> = LinkedHashMap()
                // Products of every product layer of the current story
                val products = this.owner.peltedorItem?.pages?.items
                    ?.mapNotNull { it?.productItem }
                    ?.map { it.products.values }
                    ?.flatten()
                    ?.flatten()
                // Each product data holds a map whose values are product collections, so two
                // flatten steps give one flat list. With no products, the payload is sent without
                // a products key.
                if (products != null && !products.isEmpty()) {
                    val fill: (ArrayBuilder) -> Unit = ProductJsonWriter(products, this.owner, 1)
                    map.put("products", buildJsonArray(fill))
                }
                val props = JsonContent(map)
                this.owner.analytics.track(event, groupItem, storyItem, payload = props)
            }

            else -> {
                this.owner.startStory()
            }
        }
    }
}
