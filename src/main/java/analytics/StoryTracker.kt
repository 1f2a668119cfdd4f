/*
 * Reports story analytics events to the host's listener: each event as a JSON object with its
 * name, the group, story and layer ids, the event's payload and the cart.
 */
package analytics

import app.dorralix.DaldeLia2
import app.dorralix.Story2
import com.fentavio.peltedor.data.managers.product.STRCart
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import model.LayerItem

class StoryTracker(private val listener: (TrackEvent, JsonObject) -> Unit) {

    companion object {
        /** The arguments not given (null) are left out; defaults is the mask of those. */
        @JvmStatic
        fun track(
            tracker: StoryTracker?, event: TrackEvent, group: DaldeLia2?, story: Story2?, layer: LayerItem?,
            product: Any?, payload: JsonObject?, action: Any?, value: Any?, duration: Long?, cart: STRCart?,
            extra: JsonObject?, defaults: Int
        ) {
            val data = buildJsonObject {
                put("event", event.eventName)
                put("group_id", group?.id)
                put("story_id", story?.id)
                put("layer_id", layer?.layerId)
                payload?.forEach { (key, element) -> put(key, element) }
                extra?.forEach { (key, element) -> put(key, element) }
                if (cart != null) put("cart_item_count", cart.items.size)
            }
            tracker?.listener?.invoke(event, data)
        }

        @JvmStatic
        fun describeStory(story: Story2?): JsonElement? = story?.let {
            buildJsonObject {
                put("story_id", it.id)
                put("title", it.title)
            }
        }
    }
}
