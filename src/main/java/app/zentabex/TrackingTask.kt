/*
 * Runs one of two actions for a FeedPresenter. Action 0 sends an impression event for the current
 * group and story, adding a products array when the current story carries any products. Any other
 * action calls runDeferred.
 */
package app.zentabex

import app.story.analytics.AnalyticsEvent
import app.serial.ArrayBuilder
import app.serial.JsonArray
import app.serial.JsonContent
import app.serial.JsonElement

internal class TrackingTask(val owner: FeedPresenter, val action: Int) : Runnable {
    override fun run() {
        when (this.action) {
            0 -> {
                val event = AnalyticsEvent.Impression
                val groupItem = this.owner.currentGroupItem()
                val storyItem = this.owner.currentStoryItem()
                // LinkedHashMap keeps keys in insertion order in the payload.
                val map: MutableMap<String, JsonElement> = LinkedHashMap()
                // Products of every product layer of the current story
                val products = this.owner.currentStoryItem()?.storyLayer()?.items
                    ?.mapNotNull { it?.productData }
                    ?.map { it.products.values }
                    ?.flatten()
                    ?.flatten()
                // Each product data holds a map whose values are product collections, so two
                // flatten steps give one flat list. With no products, the payload is sent without
                // a products key.
                if (products != null && !products.isEmpty()) {
                    val fill: (ArrayBuilder) -> Unit = ProductsJsonWriter(products, this.owner, 1)
                    val builder = ArrayBuilder()
                    fill.invoke(builder)
                    map.put("products", JsonArray(builder.content))
                }
                val props = JsonContent(map)
                this.owner.tracker.sendEvent(event, groupItem, storyItem, payload = props)
            }

            else -> {
                this.owner.runDeferred()
            }
        }
    }
}
