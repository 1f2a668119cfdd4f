/*
 * Hands a layer's reaction (event, layer, component, payload, result callback) to the story
 * player page's reaction listener as it is set when the reaction comes; every kind does the same.
 */
package app.animation

import app.dorralix.CartContext
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.StoryComponent
import kotlinx.serialization.json.JsonObject

class EventForwarder(private val page: PeltedorView, private val kind: Int) :
    (AnalyticsEvent, CartContext, StoryComponent?, JsonObject?, Any?) -> Unit {
    override fun invoke(event: AnalyticsEvent, layer: CartContext, component: StoryComponent?, payload: JsonObject?, callback: Any?) {
        @Suppress("UNCHECKED_CAST")
        (page.onStoryStart as Function5<Any?, Any?, Any?, Any?, Any?, Any?>?)?.invoke(event, layer, component, payload, callback)
    }
}
