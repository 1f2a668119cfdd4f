/*
 * The story tracker: hands each event, with its group, story and extra payload, to the listener
 * the host set (none: the event is dropped). A tracker made for a story view also tells that view
 * each event in its public form: product and cart events (the cart changes ProductAdded,
 * ProductUpdated, ProductRemoved with their answer callbacks; tag and card clicks, the sheet opened,
 * an add to cart done or failed, the cart and checkout buttons) go to the product callback, every
 * other event to the event callback with the public group, story and component.
 */
package app.tracking

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.dorralix.CartContext
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class AnalyticsTracker(var listener: ((AnalyticsEvent, DaldeLia2?, Story2?, JsonObject?) -> Unit)? = null) {
    // The init of the view the events are about; the views set it when their init is applied.
    var peltedorInit: BaseInit? = null
    private var onEvent: ((PeltedorEvent, DaldeLia?, Story?, StoryComponent?) -> Any?)? = null
    private var onProductEvent: ((PeltedorEvent, ((STRCart?) -> Unit)?, ((STRCartEventResult) -> Unit)?, STRCart?, STRCartItem?) -> Any?)? = null

    constructor(
        context: Context,
        onEvent: (PeltedorEvent, DaldeLia?, Story?, StoryComponent?) -> Any?,
        onProductEvent: (PeltedorEvent, ((STRCart?) -> Unit)?, ((STRCartEventResult) -> Unit)?, STRCart?, STRCartItem?) -> Any?,
    ) : this() {
        this.onEvent = onEvent
        this.onProductEvent = onProductEvent
    }

    fun track(
        event: AnalyticsEvent,
        group: DaldeLia2? = null,
        item: Story2? = null,
        component: CartContext? = null,
        payload: JsonObject? = null,
        cart: STRCart? = null,
        cartItem: STRCartItem? = null,
        onSuccess: ((STRCart?) -> Any?)? = null,
        onFail: ((STRCartEventResult) -> Any?)? = null,
        layerComponent: StoryComponent? = null,
    ) {
        listener?.invoke(event, group, item, payload)
        // ProductAdded is told as StoryProductAdded; the other events keep their names.
        val hostEvent = PeltedorEvent.entries.firstOrNull { it.name == "Story" + event.name }
            ?: PeltedorEvent.valueOf(event.name)
        val tell = {
            when (hostEvent) {
                PeltedorEvent.StoryProductAdded, PeltedorEvent.StoryProductUpdated, PeltedorEvent.StoryProductRemoved,
                PeltedorEvent.ProductTagClicked, PeltedorEvent.ProductCardClicked, PeltedorEvent.ProductSheetOpened,
                PeltedorEvent.ProductCartAdded, PeltedorEvent.ProductCartAddFailed, PeltedorEvent.CartButtonClicked,
                PeltedorEvent.CartViewClicked, PeltedorEvent.CheckoutButtonClicked ->
                    onProductEvent?.invoke(hostEvent, onSuccess?.let { f -> { c: STRCart? -> f(c); Unit } }, onFail?.let { f -> { r: STRCartEventResult -> f(r); Unit } }, cart, cartItem)
                else -> onEvent?.invoke(hostEvent, group?.toDaldeLia(), item?.toStory(), layerComponent ?: component?.let { it.content.toComponent(it) })
            }
        }
        // The view tells its host on the main thread, as the host's channels need; a data request tracks from its worker.
        if (Looper.myLooper() == Looper.getMainLooper()) tell() else Handler(Looper.getMainLooper()).post { tell() }
    }

    // An event of the story data or the bar, about no one group or story.
    fun trackEvent(event: AnalyticsEvent, analyticsProperties: JsonObject?) = track(event, payload = analyticsProperties)

    // The same as track, under the names the story's product and cart actions give.
    fun trackEvent(
        event: AnalyticsEvent,
        daldeLia: DaldeLia2? = null,
        storyComponent: Story2? = null,
        cartContext: CartContext? = null,
        analyticsProperties: JsonObject? = null,
        successCallback: ((STRCart?) -> Any?)? = null,
        failCallback: ((STRCartEventResult) -> Any?)? = null,
        cart: STRCart? = null,
        item: STRCartItem? = null,
    ) = track(event, daldeLia, storyComponent, cartContext, analyticsProperties, cart, item, successCallback, failCallback)

    // A layer's reaction as the page's handler passes it: the layer, its public component (told
    // to the host as given: an image quiz's with the option picked), the payload and the host's
    // failure answer.
    fun trackEvent(
        event: AnalyticsEvent,
        daldeLia: DaldeLia2?,
        storyComponent: Story2?,
        cartContext: CartContext?,
        component: StoryComponent?,
        analyticsProperties: JsonObject?,
        failCallback: ((STRCartEventResult) -> Unit)?,
    ) = track(event, daldeLia, storyComponent, cartContext, analyticsProperties, onFail = failCallback, layerComponent = component)

    // The host's answer to a cart change: the line (with its quantity) and its position in the layer.
    fun trackCartEvent(
        event: AnalyticsEvent,
        cartItem: STRCartItem?,
        position: Int,
        group: DaldeLia2?,
        story: Story2?,
        component: CartContext?,
        cart: STRCart?,
    ) = track(event, group, story, component, buildJsonObject {
        putJsonArray("products") {
            cartItem?.let { addJsonObject { it.item.serialize(this, peltedorInit?.config?.language, peltedorInit?.config?.country, it.quantity) } }
        }
        put("position", position)
    }, cart, cartItem)

    // The names the story page's cart and wishlist answers give: a cart line's outcome, an event.
    fun sendEvent(
        event: AnalyticsEvent,
        cartItem: STRCartItem?,
        position: Int,
        group: DaldeLia2?,
        story: Story2?,
        component: CartContext?,
        cart: STRCart?,
    ) = trackCartEvent(event, cartItem, position, group, story, component, cart)

    fun sendEvent(event: AnalyticsEvent, group: DaldeLia2? = null, item: Story2? = null, payload: JsonObject? = null) =
        track(event, group, item, payload = payload)

    // The ids an event names as JSON values (none for a missing group or story).
    fun groupIdJson(group: DaldeLia2?): JsonPrimitive? = group?.let { JsonPrimitive(it.id) }

    fun storyIdJson(story: Story2?): JsonPrimitive? = story?.let { JsonPrimitive(it.id) }

    companion object {
        // track in the hubs' form: the tracker first, two more (unused) slots, and the mask of the
        // arguments left at their defaults (all null here).
        fun track(tracker: AnalyticsTracker, event: AnalyticsEvent, group: DaldeLia2?, item: Story2?, component: CartContext?, unused: Any?, payload: JsonObject?, cart: STRCart?, cartItem: STRCartItem?, onSuccess: ((STRCart?) -> Any?)?, onFail: ((STRCartEventResult) -> Any?)?, unused2: Any?, mask: Int) =
            tracker.track(event, group, item, component, payload, cart, cartItem, onSuccess, onFail)
    }
}
